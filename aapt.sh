#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory, after
# maven-dependency-plugin copied the AARs to target/aar/*.aar (compile) and target/test-aar/*.aar (test).
#  1. unzips each AAR to target/aar/<name>/ and copies its classes.jar contents into
#     target/classes (test AARs: target/test-classes), so javac and surefire see them;
#  2. runs Debian's aapt 1 over src/main/res + every AAR's res/, writing R.java for the app,
#     for our own library package(s) and for every AAR package (AARs ship no R classes)
#     to target/generated-sources/r, and the binary resources to target/resources.ap_.
set -eu
T=target
OWN_PACKAGES=de.zenveto.utils:de.zenveto.lib.wetterradar:de.zenveto.lib.regenradar:de.zenveto.lib.weather:de.zenveto.lib.wetterapp:de.peltezo.lib
mkdir -p $T/classes $T/test-classes $T/generated-sources/r

unpack() { # aar-file classes-dir
  d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
}
for f in $T/test-aar/*.aar; do if [ -f "$f" ]; then unpack "$f" $T/test-classes; fi; done
RES="" PKGS=$OWN_PACKAGES
for f in $T/aar/*.aar; do
  unpack "$f" $T/classes
  d=${f%.aar}
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done

set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$PKGS" \
  -F $T/resources.ap_
