/*
 * Reacts to integer session states. States 0 to 6 each store a session value on the data-usage
 * screen, post a delayed refresh and navigate to the type screen, but only the first of these is
 * acted on while adsLoaded stays true. State 8 finishes the hosting activity with an OK result,
 * and null, 7 and any other value do nothing. Every navigation runs only when the controller's
 * current destination is the session fragment.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.fragment.NavHostFragment;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.AppDataUsageFragment;
import com.evretix.wifimaps.wifianalyzer.module.ui.fragments.SessionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument function object; super(1) records its arity.
 */
public final class SessionStateObserver extends Lambda implements Function1 {
    public final SessionFragment fragment;

    public SessionStateObserver(SessionFragment sessionFragment) {
        super(1);
        this.fragment = sessionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        // Logs every delivered value, null included, before branching.
        Log.d("21452", "viewLifecycleOwner" + num);
        // Each nested check peels off one value: num 0 runs the bottom else, and otherwise the
        // next level tests 1, and so on. For example, num 3 passes the first three checks, fails
        // the fourth and reaches the 40 branch. A null num passes every outer check and then
        // matches none of 5, 6 or 8, so nothing happens.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num == null || num.intValue() != 3) {
                        if (num == null || num.intValue() != 4) {
                            // State 5 stores 60 and also logs each of its steps.
                            if (num != null && num.intValue() == 5) {
                                Log.d("21452", "viewLifecycleOwner5");
                                // adsLoaded is the one-shot gate shared by states 0 to 6; once it
                                // is set, later states in that range skip everything, including
                                // the refresh and the navigation.
                                if (!this.fragment.adsLoaded) {
                                    Log.d("21452", "viewLifecycleOwner if5");
                                    SessionFragment sessionFragment = this.fragment;
                                    // The flag is set before the refresh is posted and navigation
                                    // starts, so any re-entry during the calls below is already
                                    // gated.
                                    sessionFragment.adsLoaded = true;
                                    // Static helper given the fragment; every branch for states 0
                                    // to 6 calls it before navigating.
                                    SessionFragment.postDelayedRefresh(sessionFragment);
                                    RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                                    // The value goes into a static field, so it stays for any
                                    // later reader on the data-usage screen, not just for this
                                    // fragment.
                                    AppDataUsageFragment.dataSession = 60;
                                    // The controller is found from the fragment itself, so the
                                    // fragment must sit inside a NavHostFragment or the lookup
                                    // throws.
                                    NavController navController = NavHostFragment.findNavController(this.fragment);
                                    boolean atSession = false;
                                    // The current destination is null before a graph is set, which
                                    // also leaves atSession false.
                                    NavDestination currentDestination = navController.getCurrentDestination();
                                    // Navigating with an action declared on the session fragment
                                    // from any other destination makes the controller throw, so
                                    // the action runs only from there.
                                    if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                                        atSession = true;
                                    }
                                    if (atSession) {
                                        NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                                        Bundle bundle = new Bundle();
                                        // The type screen receives this string entry under the key
                                        // SessiontoType.
                                        bundle.putString("SessiontoType", "hello");
                                        typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                                        // Resetting the pending action to -1 leaves a value that
                                        // no branch here handles, so a repeated delivery is
                                        // ignored.
                                        this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                                        Log.d("21452", "viewLifecycleOwner findNavController5");
                                    }
                                }
                            } else if (num != null && num.intValue() == 6) {
                                SessionFragment sessionFragment = this.fragment;
                                if (!sessionFragment.adsLoaded) {
                                    sessionFragment.adsLoaded = true;
                                    SessionFragment.postDelayedRefresh(sessionFragment);
                                    RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                                    AppDataUsageFragment.dataSession = 172;
                                    NavController navController = NavHostFragment.findNavController(this.fragment);
                                    boolean atSession = false;
                                    NavDestination currentDestination = navController.getCurrentDestination();
                                    if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                                        atSession = true;
                                    }
                                    if (atSession) {
                                        NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SessiontoType", "hello");
                                        typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                                        this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                                    }
                                }
                            } else if (num != null && num.intValue() == 8) {
                                NavController navController = NavHostFragment.findNavController(this.fragment);
                                boolean atSession = false;
                                NavDestination currentDestination = navController.getCurrentDestination();
                                // Same destination check as in the other branches; on any other
                                // screen, state 8 is ignored.
                                if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                                    atSession = true;
                                }
                                if (atSession) {
                                    // A fresh intent, so only the back extra is returned.
                                    Intent intent = new Intent();
                                    intent.putExtra("back", "true");
                                    // requireActivity throws if the fragment is detached.
                                    this.fragment.requireActivity().setResult(Activity.RESULT_OK, intent);
                                    // setResult comes before finish, so the result is attached
                                    // when the activity closes.
                                    this.fragment.requireActivity().finish();
                                }
                            }
                        } else {
                            SessionFragment sessionFragment = this.fragment;
                            if (!sessionFragment.adsLoaded) {
                                sessionFragment.adsLoaded = true;
                                SessionFragment.postDelayedRefresh(sessionFragment);

                                RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                                AppDataUsageFragment.dataSession = 50;
                                NavController navController = NavHostFragment.findNavController(this.fragment);
                                boolean atSession = false;
                                NavDestination currentDestination = navController.getCurrentDestination();
                                if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                                    atSession = true;
                                }
                                if (atSession) {
                                    NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("SessiontoType", "hello");
                                    typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                                    this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                                }
                            }
                        }
                    } else {
                        SessionFragment sessionFragment = this.fragment;
                        if (!sessionFragment.adsLoaded) {
                            sessionFragment.adsLoaded = true;
                            SessionFragment.postDelayedRefresh(sessionFragment);
                            RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                            AppDataUsageFragment.dataSession = 40;
                            NavController navController = NavHostFragment.findNavController(this.fragment);
                            boolean atSession = false;
                            NavDestination currentDestination = navController.getCurrentDestination();
                            if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                                atSession = true;
                            }
                            if (atSession) {
                                NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                                Bundle bundle = new Bundle();
                                bundle.putString("SessiontoType", "hello");
                                typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                                this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                            }
                        }
                    }
                } else {
                    SessionFragment sessionFragment = this.fragment;
                    if (!sessionFragment.adsLoaded) {
                        sessionFragment.adsLoaded = true;
                        SessionFragment.postDelayedRefresh(sessionFragment);
                        RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                        AppDataUsageFragment.dataSession = 30;
                        NavController navController = NavHostFragment.findNavController(this.fragment);
                        boolean atSession = false;
                        NavDestination currentDestination = navController.getCurrentDestination();
                        if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                            atSession = true;
                        }
                        if (atSession) {
                            NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                            Bundle bundle = new Bundle();
                            bundle.putString("SessiontoType", "hello");
                            typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                            this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                        }
                    }
                }
            } else {
                SessionFragment sessionFragment = this.fragment;
                if (!sessionFragment.adsLoaded) {
                    sessionFragment.adsLoaded = true;
                    SessionFragment.postDelayedRefresh(sessionFragment);
                    RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                    AppDataUsageFragment.dataSession = 20;
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    boolean atSession = false;
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                        atSession = true;
                    }
                    if (atSession) {
                        NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("SessiontoType", "hello");
                        typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                        this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                    }
                }
            }
        } else {
            SessionFragment sessionFragment = this.fragment;
            if (!sessionFragment.adsLoaded) {
                sessionFragment.adsLoaded = true;
                SessionFragment.postDelayedRefresh(sessionFragment);
                RecyclerView recyclerView = AppDataUsageFragment.appUsageRecycler;
                AppDataUsageFragment.dataSession = 10;
                NavController navController = NavHostFragment.findNavController(this.fragment);
                boolean atSession = false;
                NavDestination currentDestination = navController.getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.sessionFragment) {
                    atSession = true;
                }
                if (atSession) {
                    NavController typeNavController = NavHostFragment.findNavController(this.fragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("SessiontoType", "hello");
                    typeNavController.navigate(R.id.action_sessionFragment_to_typeFragment, bundle);
                    this.fragment.getSessionViewModel().pendingAction.setValue(-1);
                }
            }
        }
        // Returns Unit on every path, including for values that match no branch.
        return Unit.INSTANCE;
    }
}
