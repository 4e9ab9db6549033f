/*
 * Shows a vertical list of categories from an activity-scoped HomePageViewModel, with a shimmer
 * placeholder while loading. onCreate reads parent_id and gets the view model. onCreateView binds
 * the RecyclerView and its adapter to the shared categories list. onActivityCreated then
 * subscribes to the loading and data LiveData and requests categories when the list is empty; it
 * must run after the other two because its observers touch those views and the adapter. Taps come
 * back from CategoryAdapter through onCategorySelected and go to the host activity, which must
 * implement both listener interfaces, and onResume logs a screen view for analytics.
 */
package com.vallevik.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevik.R;
import com.vallevik.listeners.ValleVikListener;
import com.vallevik.retrofit.request.CategoryRequest;
import com.vallevik.retrofit.response.Category;
import com.vallevik.ui.adapters.CategoryAdapter;
import com.vallevik.utilities.Constants;
import com.vallevik.utilities.CustomProgressBar;
import com.vallevik.utilities.Helper;
import com.vallevik.utilities.SharedPreferencesHelper;
import com.vallevik.viewmodel.HomePageViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CategoriesFragment extends Hilt_CategoriesFragment
        implements ValleVikListener.CategoryRecyclerAdapterListener {

    private static final String TAG = "CategoriesFragment";

    /**
     * Host activity callback; it is set in onAttach and cleared in onDetach, so a selection that
     * arrives after detach is dropped.
     */
    private ValleVikListener.CategoryFragmentListener listener;
    /**
     * Read from the arguments. It is "" when the key is absent and stays null when there are no
     * arguments; it is also handed to the adapter.
     */
    private String parent_id;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with other fragments of the same activity.
     */
    private HomePageViewModel categoryViewModel;
    private CategoryAdapter categoryAdapter;
    /**
     * Handed to CategoryAdapter by reference, so the observer refills this same list in place and
     * the adapter sees the change after notifyDataSetChanged.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private RecyclerView recyclerView;
    private static final String categoriesListArg = "categoriesListArg";
    private CustomProgressBar progressBar;

    private ShimmerFrameLayout shimmerFrameLayout;

    private TextView emptyView;

    private ValleVikListener.setToolbarListener listener_toolbar;
    private Boolean fragment_created = false;

    /**
     * Keeps parent_id in the arguments bundle, which the framework restores when it recreates the
     * fragment; onCreate reads it back.
     */
    public static CategoriesFragment newInstance(String parent_id) {
        Bundle args = new Bundle();
        args.putString("parent_id", parent_id);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        Log.d(TAG, "newInstance: " + parent_id);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated");
        // Loading flag. True hides the list and starts the shimmer placeholder; false stops the
        // shimmer and shows the list again.
        categoryViewModel.getProgressBarLiveDataCategory().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean_shimmer) {
                if (aBoolean_shimmer) {
                    recyclerView.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmer();
                } else {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Requests data only when this instance holds none. A fragment returning from the back
        // stack keeps its list, because onCreate does not run again, so no request is made.
        if (categories.isEmpty()) {
            // Guests are identified by device id, signed-in customers by their auth token
            if (Helper.getCustomer().getAuth_token().isEmpty()) {
                categoryViewModel.getCategories(new CategoryRequest(Helper.getDeviceId(), "1.0"));
            } else {
                categoryViewModel.getCategories(new CategoryRequest(Helper.getCustomer().getAuth_token(), "1.0"));
            }
        }
        // Each emitted array replaces the list contents and redraws the whole adapter. Because the
        // view model is activity scoped, a value it already holds is delivered again as soon as
        // this observer becomes active.
        categoryViewModel.getCategoryMutableLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Category>>() {
            @Override
            public void onChanged(ArrayList<Category> categoryArrayList) {
                categories.clear();
                categories.addAll(categoryArrayList);
                categoryAdapter.notifyDataSetChanged();
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Log.d(TAG, "onAttach: ");
        // The superclass attach runs first, and it performs injection before the listener checks
        // below.
        super.onAttach(context);
        // The host must implement both interfaces; a host missing either one fails at attach with
        // a RuntimeException.
        if (context instanceof ValleVikListener.CategoryFragmentListener) {
            listener = (ValleVikListener.CategoryFragmentListener) context;
        } else {
            throw new RuntimeException("Activity must implement CategoryFragmentListener");
        }
        if (context instanceof ValleVikListener.setToolbarListener) {
            listener_toolbar = (ValleVikListener.setToolbarListener) context;
        } else {
            throw new RuntimeException("Activity must implement setToolbarListener");
        }
    }


    @Override
    public void onCategorySelected(String parent_id, String category_id, int parentCategoryFlag) {
        // listener is null after onDetach, and in that case the tap is ignored.
        if (listener != null) {
            Log.e("CategoryListFragment", String.valueOf(categories.size()));
            Category category = null;
            // Linear search by category id. If ids repeat, the last match wins: for ids [a, b, a]
            // and a tap on a, the third item is passed. If nothing matches, the host receives
            // null.
            for (int i = 0; i < categories.size(); i++) {
                if (category_id.equals(categories.get(i).getCategoryId())) {
                    category = categories.get(i);
                }
            }
            listener.onCategorySelected(parent_id, category, parentCategoryFlag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        Bundle args = getArguments();
        categories = new ArrayList<>();
        if (args != null) {
            parent_id = args.getString("parent_id", "");
            Log.e("parent_id", parent_id);
        }
        categories = new ArrayList<>();
        FragmentActivity fragmentActivity = requireActivity();
        categoryViewModel = new ViewModelProvider(fragmentActivity).get(HomePageViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        Log.e(TAG, "onCreateView");

        View view = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
        // Sets the host toolbar title on every view creation. The fragment passed is a new,
        // unattached instance, not this one.
        listener_toolbar.onFragmentChangeToolbar(new CategoriesFragment(), "All Categories");
        if (!fragment_created) {
            // Binds the views and connects the adapter to the categories list; the observers in
            // onActivityCreated depend on these fields being set.
            recyclerView = (RecyclerView) view.findViewById(R.id.category_recycler);
            shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmerViewContainer);
            emptyView = (TextView) view.findViewById(R.id.empty_view);
            // Kept in a field so that onDetach can dismiss it.
            progressBar = new CustomProgressBar(requireContext());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            categoryAdapter = new CategoryAdapter(getContext(), categories, parent_id, this);
            recyclerView.setAdapter(categoryAdapter);

            Log.d(TAG, "onCreateView: ");
            Bundle args = getArguments();
            if (args != null) {
                parent_id = args.getString("parent_id", "");
                Log.e("parent_id_view", parent_id);
            }
            Log.e("insideCreateView", fragment_created.toString());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach");
        // Drops the host reference; onCategorySelected checks for null before calling it.
        listener = null;
        if (progressBar != null) {
            progressBar.dismiss();
        }
        progressBar = null;
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sPrefs = SharedPreferencesHelper.INSTANCE.defaultPrefs();
        // The vendor id from the default preferences is added to the screen-view event only when
        // it is non-empty.
        String vendor_id = sPrefs.getString(Constants.Companion.getVENDOR_ID(), "");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Shop By Categories Page");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
        if (vendor_id != null && vendor_id.length() > 0) {
            bundle.putString("vendor_id", vendor_id);
        }
        // The screen name goes to a second analytics helper before the Firebase screen_view event
        // is logged.
        Helper.moEngageScreenViewEvent(requireContext(), "Shop By Categories Page");
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Scrolls to the top. It does nothing before the view exists or while the list is empty, so
     * callers may invoke it at any time.
     */
    public void setRecyclerViewPositionToZero() {
        if (recyclerView != null && categories != null && !categories.isEmpty()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
