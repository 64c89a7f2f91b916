/*
 * Debug dialog with three parts: a locale picker, a button that clears app data, and a child
 * fragment with login test buttons. onCreateView inflates the layout, hooks the clear button to
 * ClearCacheListener and adds DebugLoginFragment into a container. onActivityCreated then fills
 * the spinner from the locales array and attaches LocaleSelectedListener. That listener reads the
 * same array by spinner position, so the array and the spinner list must stay in the same order.
 */
package de.zenveto.lib.wetterapp.debug;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.fragments.MenuItems;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;

import java.util.ArrayList;
import java.util.Locale;

public class DebugDialogFragment extends BaseDialogFragment
{
    private Spinner spinner;
    Locale[] locales;

    /**
     * The host is handed to BaseDialogFragment; newInstance supplies the preferences menu item.
     */
    public DebugDialogFragment(FragmentHost host)
    {
        super(host);
    }

    @Override
    protected String getTrackingName()
    {
        // This dialog gives no tracking name.
        return null;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor; an instance
     * created this way has a null host.
     */
    public DebugDialogFragment()
    {
        super(null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.debug, container, false);
        spinner=(Spinner)view.findViewById(R.id.debug_spinner_locale);

        Button clear=(Button)view.findViewById(R.id.debug_button_clear);
        clear.setOnClickListener(new ClearCacheListener(this));

        // The child fragment manager places the login fragment inside this dialog's own layout, in
        // the login container.
        FragmentManager fm=getChildFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.add(R.id.debug_wetterapp_container_login, new DebugLoginFragment(), "debug_login");
        ft.commit();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // getDialog is null when the fragment is shown embedded rather than as a dialog, so the
        // title is set only in dialog mode.
        if(getDialog()!=null)
            getDialog().setTitle(R.string.menu_preferences);

        // Kept as a field because LocaleSelectedListener looks up the chosen Locale by its spinner
        // position.
        locales=new Locale[]{new Locale("cs"), new Locale("de"), new Locale("de", "AT"), new Locale("de", "CH"), new Locale("en"), new Locale("en", "BE"), new Locale("en", "GB"), new Locale("es"), new Locale("es", "ES"), new Locale("fr"), new Locale("fr", "BE"), new Locale("fr", "CH"), new Locale("fr", "LU"), new Locale("hr"), new Locale("id"), new Locale("it"), new Locale("it", "CH"), new Locale("nl"), new Locale("pl"), new Locale("pt"), new Locale("pt", "PT"), new Locale("tr")};
        ArrayList<String> localeStr=new ArrayList<String>(locales.length);

        for(int i=0; i<locales.length; i++)
        {
            // Names are always shown in German, whatever the current locale, e.g. new Locale("de",
            // "AT") appears in its German form.
            localeStr.add(i, locales[i].getDisplayName(Locale.GERMANY));
        }

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, localeStr);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The listener is attached after the adapter; it skips its first call, which comes from
        // this initial selection.
        spinner.setOnItemSelectedListener(new LocaleSelectedListener(this));
    }

    /**
     * Builds the dialog with the preferences menu item as host and the app's dialog theme in
     * normal style.
     */
    public static DebugDialogFragment newInstance()
    {
        DebugDialogFragment ddf=new DebugDialogFragment(MenuItems.preferencesItem);
        ddf.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return ddf;
    }
}
