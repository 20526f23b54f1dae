/*
 * Shows the fair's information in three swipeable tabs. onCreate installs the layout's toolbar,
 * shows a blocking spinner and observes FeriaViewModel. Each non-null Feria is stored in expo,
 * then the pager and tab bar are wired together and the spinner closes. SectionsPagerAdapter
 * builds each tab's fragment with expo passed as the serializable "expo" argument, so expo must be
 * set before the pager asks for pages. Menu items open activities by class name through
 * MenuToolBar.
 */
package com.belmerel.expoagenda.view;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.belmerel.expoagenda.R;
import com.belmerel.expoagenda.model.Feria;
import com.belmerel.expoagenda.viewModel.FeriaViewModel;

public class InformacionExpo extends AppCompatActivity  {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Read by the inner SectionsPagerAdapter when it builds fragments. It is null until the
     * observer receives a fair and is replaced on each later emission.
     */
    public Feria expo;
    FeriaViewModel feriaViewModel;
    private ViewPager mViewPager;
    private ProgressDialog dialogo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion_expo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's own Toolbar becomes the action bar, so the title and subtitle calls below
        // apply to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setSubtitle(R.string.subtitle_informacion);
        dialogo = new ProgressDialog(InformacionExpo.this);
        dialogo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogo.setMessage("Consultando al servidor ...");
        dialogo.setCanceledOnTouchOutside(false);
        // Blocks the screen until the first Feria arrives. Only the observer, or onDestroy, closes
        // it.
        dialogo.show();
        feriaViewModel = ViewModelProviders.of(this).get(FeriaViewModel.class);
        if (feriaViewModel != null) {
            // Bound to this activity's lifecycle, so the callback stops when the activity is
            // destroyed.
            feriaViewModel.getFeria().observe(this, new Observer<Feria>() {
                @Override
                public void onChanged(@Nullable Feria feria) {
                    // A missing fair gives null. The spinner then stays until a Feria arrives.
                    if (feria == null) return;
                    expo = feria;
                    // Requires the Feria's contacto to be non-null.
                    Log.i("expo",expo.getContacto().getPersona());
                    // The adapter is created only after expo is assigned, because its fragments
                    // copy expo into their arguments when they are built.
                    mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                    mViewPager = findViewById(R.id.container);
                    mViewPager.setAdapter(mSectionsPagerAdapter);
                    TabLayout tabLayout = findViewById(R.id.tabs);
                    // These two listeners keep the pager and tabs in step both ways: swiping
                    // selects the matching tab, and tapping a tab moves the pager.
                    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
                    // Dismissed only here or in onDestroy, so a fair that never arrives keeps the
                    // screen blocked.
                    dialogo.dismiss();

                }
            });
        } else Toast.makeText(this,"feriaviewmodel nulo",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The check skips a dialog the observer already closed. Closing a still-showing one keeps
        // it from outliving the window.
        if ((dialogo != null) && (dialogo.isShowing())){
            dialogo.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuToolBar navegacion = new MenuToolBar();
        try {
            Class claseDestino = Class.forName(this.getPackageName() + ".view." + navegacion.navegaMenu(item));
            Intent abreActivity = new Intent(this,claseDestino);
            startActivity(abreActivity);
        } catch (ClassNotFoundException e) {
            Log.i("mensaje",e.toString());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A FragmentPagerAdapter keeps fragments it has created in the FragmentManager and calls
     * getItem only for positions that have none yet. Each tab therefore keeps the expo it was
     * built with.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // 0 gives InfoFragment, 1 gives UbicacionFragment and 2 gives ContactoFragment, all
            // under the same "expo" key. Any other position returns null, and the pager does not
            // ask for those while getCount returns 3.
            switch (position) {
                case 0:
                    Bundle expoBundle = new Bundle();
                    expoBundle.putSerializable("expo",expo);
                    InfoFragment infoFragment = new InfoFragment();
                    infoFragment.setArguments(expoBundle);

                    return infoFragment;
                case 1:
                    // aqui invocamos Ubicacion Fragment pasando el objeto feria como bundle
                    Bundle ubicacionBundle = new Bundle();
                    ubicacionBundle.putSerializable("expo",expo);
                    UbicacionFragment ubicacionFragment = new UbicacionFragment();
                    ubicacionFragment.setArguments(ubicacionBundle);
                    return ubicacionFragment;
                case 2:
                    Bundle contactoBundle = new Bundle();
                    contactoBundle.putSerializable("expo",expo);
                    ContactoFragment contactoFragment = new ContactoFragment();
                    contactoFragment.setArguments(contactoBundle);
                    return contactoFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and to the tabs defined in the
            // layout.
            return 3;
        }
    }
}
