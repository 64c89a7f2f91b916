/*
 * Gives each thread its own 16000-byte array on first get, which TileBitmapDecoder uses as
 * decoding scratch space; subclasses can change the array through newBuffer.
 */
package de.zenveto.lib.wetterradar.cache.impl;

class ThreadLocalBuffer extends ThreadLocal<byte[]> {
    final NetworkTileLoader owner;

    ThreadLocalBuffer(NetworkTileLoader owner) {
        this.owner = owner;
    }

    @Override
    protected byte[] initialValue() {
        return newBuffer();
    }

    protected byte[] newBuffer() {
        byte[] bytes = new byte[16000];
        return bytes;
    }
}
