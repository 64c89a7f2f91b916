/*
 * Fragment that builds a horizontal row of login test buttons in code. The buttons for expiring
 * the login, setting a wrong password and logging out are added only in development mode;
 * otherwise an empty layout is returned. Each button gets its own listener holding this fragment,
 * which the listener uses to reach the application.
 */
package de.zenveto.lib.wetterapp.debug;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.zenveto.utils.app.WetterApplication;

public class DebugLoginFragment extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        LinearLayout ll=new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.HORIZONTAL);

        addTestButtons(ll);

        return ll;
    }

    private void addTestButtons(LinearLayout ll)
    {
        // Outside development mode the row stays empty.
        if(WetterApplication.isDevelopmentEnabled())
        {
            LinearLayout llb=new LinearLayout(getActivity());
            llb.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams llbp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp converted to pixels through the screen density; for example, a density of 2.0
            // gives a 16-pixel top margin.
            llbp.topMargin=(int)(8*getResources().getDisplayMetrics().density);
            llbp.gravity=Gravity.CENTER;
            llb.setLayoutParams(llbp);

            // One wrap-content params object is shared by all three buttons.
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button b=new Button(getActivity());
            b.setText("Ablauf");
            b.setOnClickListener(new ExpireListener(this));
            b.setLayoutParams(lp);
            llb.addView(b);

            Button c=new Button(getActivity());
            c.setText("Falsches PW");
            c.setOnClickListener(new WrongPasswordListener(this));
            c.setLayoutParams(lp);
            llb.addView(c);

            Button lo=new Button(getActivity());
            lo.setText("Logout");
            lo.setOnClickListener(new LogoutListener(this));
            lo.setLayoutParams(lp);
            llb.addView(lo);
            ll.addView(llb);

            llb.setGravity(Gravity.CENTER);
        }
    }
}
