/*
 * Runs the navigation drawer for its host MainActivity. The header shows the signed-in user's
 * name, email and photo, or a login prompt when signed out, and taps on the header, settings and
 * ncell start other activities. The host must implement the item-selection listener, which
 * onAttach checks, and must call setUpNavigationView, which creates the DrawerLayout reference and
 * the toggle that later calls use. onResume hands that listener to the NavigationView and replays
 * mCurrentSelectedMenuItem to it, so the host redraws that item's content after every resume. The
 * drawer opens by itself until the user has opened it once, a flag kept in default shared
 * preferences.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.LoginActivity;
import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.Settings;
import com.quavitix.ncellappcamp.UserProfileActivity;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;
import com.quavitix.ncellappcamp.utils.base.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

public class DrawerFragment extends BaseFragment {
    /**
     * Default-preferences key that becomes true the first time the drawer is opened; while it is
     * false and there is no saved state, setUpNavigationView opens the drawer automatically.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Request codes that onActivityResult compares to tell a returning login screen from a
     * returning settings screen.
     */
    private final static int REQUEST_CODE_LOGIN = 2309;
    private final static int REQUEST_CODE_SETTINGS = 2039;

    @InjectView(R.id.navigation_view)
    public NavigationView navigationView;
    /**
     * The header views are optional because they may sit in the NavigationView header rather than
     * in the fragment layout; onActivityCreated looks them up there when this one is null.
     */
    @InjectView(R.id.drawerHeaderBlock)
    @Optional
    FRelativeLayout drawerHeaderBlock;
    /**
     * Id of the selected menu item, kept across saved instance state. selectListItem updates it
     * and onResume replays it to the host, so a new fragment starts on the today item.
     */
    @Icicle
    int mCurrentSelectedMenuItem = R.id.nav_today;
    @InjectView(R.id.userImage)
    @Optional
    CircleImageView userImage;
    @InjectView(R.id.login)
    @Optional
    TextView login;
    @InjectView(R.id.user_info)
    @Optional
    LinearLayout userInfo;
    @InjectView(R.id.account_header_drawer_name)
    @Optional
    TextView username;
    @InjectView(R.id.account_header_drawer_email)
    @Optional
    TextView email;
    @InjectView(R.id.drawerHeaderImage)
    @Optional
    ImageView drawerHeaderImage;
    @InjectView(R.id.settings)
    RelativeLayout settings;
    @InjectView(R.id.ncell)
    RelativeLayout ncell;
    /**
     * The host activity cast to the item-selection listener; it is set in onAttach and cleared in
     * onDetach.
     */
    private NavigationView.OnNavigationItemSelectedListener mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * Drawer view found from the id given to setUpNavigationView; it is the target of openDrawer
     * and closeDrawer.
     */
    private View mFragmentContainerView;
    private boolean mUserLearnedDrawer;
    /**
     * Set only by restoreState; when true, setUpNavigationView does not open the drawer
     * automatically on a recreated screen.
     */
    private boolean mFromSavedInstanceState;
    private Toolbar mToolbar;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void restoreState() {
        mFromSavedInstanceState = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the key was never written, which holds until the drawer has been
        // opened once.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);

    }

    /**
     * The cast throws ClassCastException if the host is not a MainActivity; all preference,
     * snackbar and fragment-manager access below goes through it.
     */
    public MainActivity getBaseActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setElevation exists only from API 21, so older devices keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            navigationView.setElevation(0);
        }
        // Header views live in the NavigationView header, so look them up there if injection missed them
        if (drawerHeaderBlock == null) {
            Logger.e("DrawerFragment_onActivityCreated", "inside headerview child null block");
            // Takes the first header; each id below must exist in it, because later code such as
            // showUserInfo uses these fields without a null check.
            View headerView = navigationView.getHeaderView(0);
            drawerHeaderBlock = ButterKnife.findById(headerView, R.id.drawerHeaderBlock);
            drawerHeaderImage = ButterKnife.findById(headerView, R.id.drawerHeaderImage);
            userImage = ButterKnife.findById(headerView, R.id.userImage);
            login = ButterKnife.findById(headerView, R.id.login);
            userInfo = ButterKnife.findById(headerView, R.id.user_info);
            username = ButterKnife.findById(headerView, R.id.account_header_drawer_name);
            email = ButterKnife.findById(headerView, R.id.account_header_drawer_email);
        }

        // Signed-in users go to their profile, with their id and full name as extras; everyone
        // else gets the login screen, whose result returns to onActivityResult under
        // REQUEST_CODE_LOGIN.
        drawerHeaderBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseActivity().getPreference().isLoggedIn()) {
                    Intent profileIntent = new Intent(getActivity(), UserProfileActivity.class);
                    profileIntent.putExtra("userId", getBaseActivity().getPreference().getUserId());
                    profileIntent.putExtra("userFullName", getBaseActivity().getPreference().getUserFullName());
                    // Before API 21 the profile opens without animation; from API 21 the user
                    // image is the shared element of a scene transition into it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(profileIntent);
                    } else {
                        userImage.setTransitionName(getString(R.string.transition_name_fab));
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                                userImage,
                                getString(R.string.transition_name_profile_image));
                        getActivity().startActivity(profileIntent, options.toBundle());
                    }
                } else {
                    final Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
                }
            }
        });
        try {
            // The image is checked for null because neither the injected lookup nor the header
            // lookup guarantees it.
            if (drawerHeaderImage != null) {
                // Posting waits until the view has been laid out, so getWidth and getHeight return
                // its real size. If that resize is rejected, the catch loads the image at the
                // drawer width and header height from resources instead; both paths center-crop.
                drawerHeaderImage.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((BaseActivity) getActivity()).getPicasso().load(R.drawable.drawer_header).
                                    resize(drawerHeaderImage.getWidth(), drawerHeaderImage.getHeight()).
                                    centerCrop().
                                    into(drawerHeaderImage);

                        } catch (IllegalArgumentException e) {
                            // View not measured yet; fall back to the dimension resources
                            ((BaseActivity) getActivity()).getPicasso().load(R.drawable.drawer_header).
                                    resize(getResources().getDimensionPixelOffset(R.dimen.drawer_width),
                                            getResources().getDimensionPixelOffset(R.dimen.drawer_header_height)).
                                    centerCrop().
                                    into(drawerHeaderImage);
                        } catch (NullPointerException e) {
                            // A NullPointerException is logged and the header image stays empty,
                            // for example when getActivity returns null because the fragment
                            // detached before the posted task ran.
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Closes the drawer before leaving; the settings result returns under
        // REQUEST_CODE_SETTINGS and refreshes the header.
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                Intent settingsIntent = new Intent(getActivity(), Settings.class);
                startActivityForResult(settingsIntent, REQUEST_CODE_SETTINGS);
            }
        });
        // Opens a fixed web address in whichever app handles ACTION_VIEW for it.
        ncell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://mobile-operator.example/"));
                startActivity(i);
            }
        });
        // Fills the header once the click handlers are set; onResume and onActivityResult call
        // this again to pick up changes.
        showUserInfo();
    }

    /**
     * Chooses the header content from the stored login state. Signed in, it shows the name, email
     * and a square, center-cropped photo with a placeholder while loading, and hides the login
     * prompt. Signed out, it shows only the prompt.
     */
    private void showUserInfo() {
        if (getBaseActivity().getPreference().isLoggedIn()) {
            username.setText(getBaseActivity().getPreference().getUserFullName());
            email.setText(getBaseActivity().getPreference().getEmail());
            Logger.e("IMG_DEBUG", "img url: " + getBaseActivity().getPreference().getImageUrl());
            ((BaseActivity) getActivity()).getPicasso().load(getBaseActivity().getPreference().getImageUrl()).
                    resize(getResources().getDimensionPixelOffset(R.dimen.drawer_header_image_size), getResources().getDimensionPixelOffset(R.dimen.drawer_header_image_size)).
                    centerCrop().
                    placeholder(R.drawable.ic_user).
                    into(userImage);
            login.setVisibility(View.GONE);
            userInfo.setVisibility(View.VISIBLE);
        } else {
            login.setVisibility(View.VISIBLE);
            userInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Both conditions are needed, because a cancelled login also returns REQUEST_CODE_LOGIN
        // and must not trigger retries or the success message.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            // Posted to the main thread, so it runs after this method returns; the header refresh
            // below is not posted and runs first.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    Fragment currentFragment = getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.main_content);
                    // Only TodayFragment and IdeasNewFragment are asked to retry their request,
                    // and they get the message under the floating button; every other screen gets
                    // a plain snackbar.
                    if ((currentFragment instanceof TodayFragment) || (currentFragment instanceof IdeasNewFragment)) {
                        if (currentFragment instanceof TodayFragment) {
                            ((TodayFragment) currentFragment).retryRequest();
                        } else {
                            ((IdeasNewFragment) currentFragment).retryRequest();
                        }
                        getBaseActivity().getSnackbarFragment().showSnackBarUnderFab(getString(R.string.login_success));
                    } else {
                        getBaseActivity().getSnackbarFragment().showSnackBar(getString(R.string.login_success));
                    }
                }
            });
            showUserInfo();
        }
        // Settings results refresh the header whatever the result code, a cancel included.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            showUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses getActivity, so it must be called after attach. fragmentId names the drawer view inside
     * drawerLayout.
     */
    public void setUpNavigationView(int fragmentId, DrawerLayout drawerLayout, Toolbar mainToolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mToolbar = mainToolbar;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, mainToolbar, 0, 0) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The options menu is rebuilt while the fragment is added to its activity.
                if (isAdded() && getActivity() != null) {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }


            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A detached fragment has no activity for the preference write or the menu
                // refresh, so the callback stops here.
                if (!isAdded()) {
                    return;
                }

                // Recorded once; apply writes the preference in the background, and later launches
                // then skip the automatic opening.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().supportInvalidateOptionsMenu();
            }
        };

        // Example: on a first launch, learned is false and there is no saved state, so the drawer
        // opens. After a restore, or once the user has opened it, one of the flags is true and the
        // drawer stays shut.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState)
            mDrawerLayout.openDrawer(mFragmentContainerView);

        // syncState is posted so it runs after the DrawerLayout has settled its open or closed
        // state, which keeps the toolbar icon in step with it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registers the toggle as the drawer listener, so its open and close callbacks above fire.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Stores the choice for onResume and saved state, then closes the drawer only if setup has run
     * and the start drawer is open.
     */
    public void selectListItem(int id) {
        mCurrentSelectedMenuItem = id;
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCallbacks is non-null here, since resume falls between onAttach and onDetach.
        navigationView.setNavigationItemSelectedListener(mCallbacks);
        // findItem returns null when the stored id is not in the menu, and the host then receives
        // null.
        mCallbacks.onNavigationItemSelected(navigationView.getMenu().findItem(mCurrentSelectedMenuItem));
        showUserInfo();
    }


    public Menu getNavigationViewMenu() {
        return navigationView.getMenu();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Rethrows with a clearer message when the host does not implement the listener, so the
        // failure happens at attach rather than at first use.
        try {
            mCallbacks = (NavigationView.OnNavigationItemSelectedListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException("Activity must implement NavigationItemSelectedListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle adjust to the new configuration; the toggle exists only after
        // setUpNavigationView has run.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
