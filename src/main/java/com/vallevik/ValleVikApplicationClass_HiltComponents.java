/*
 * Declares the app's Hilt component tree as abstract nested classes, each with its own Builder.
 * SingletonC hands out builders for ActivityRetainedC and ServiceC, and ActivityRetainedC hands
 * out the ActivityC builder. ActivityC hands out builders for FragmentC, ViewC and ViewModelC, and
 * FragmentC hands out the ViewWithFragmentC builder. The BuilderModule interfaces tie each Builder
 * to Hilt's matching builder type. Activities and fragments are injected through the injector
 * interfaces their components implement.
 */
package com.vallevik;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.vallevik.ui.activities.AddAutomaticAddressActivity_GeneratedInjector;
import com.vallevik.ui.activities.AddEditAddressActivity_GeneratedInjector;
import com.vallevik.ui.activities.ChatActivity_GeneratedInjector;
import com.vallevik.ui.activities.CheckoutActivity_GeneratedInjector;
import com.vallevik.ui.activities.CommonWebView_GeneratedInjector;
import com.vallevik.ui.activities.CustomerSupportActivity_GeneratedInjector;
import com.vallevik.ui.activities.HomePageActivity_GeneratedInjector;
import com.vallevik.ui.activities.MyAccountActivity_GeneratedInjector;
import com.vallevik.ui.activities.PlaceOrderActivity_GeneratedInjector;
import com.vallevik.ui.activities.RecommendedShopsActivity_GeneratedInjector;
import com.vallevik.ui.activities.ReferEarnActivity_GeneratedInjector;
import com.vallevik.ui.activities.SetLocationManually_GeneratedInjector;
import com.vallevik.ui.activities.UseMyLocationActivity_GeneratedInjector;
import com.vallevik.ui.activities.WalletActivity_GeneratedInjector;
import com.vallevik.ui.activities.WebPayActivity_GeneratedInjector;
import com.vallevik.ui.activities.WelcomeSliderActivity_GeneratedInjector;
import com.vallevik.ui.adapters.ProductListOptionsDialogAdapter;
import com.vallevik.ui.fragments.AccountFragment_GeneratedInjector;
import com.vallevik.ui.fragments.BannerClickFragment_GeneratedInjector;
import com.vallevik.ui.fragments.BannerLandingFragment_GeneratedInjector;
import com.vallevik.ui.fragments.CategoriesFragment_GeneratedInjector;
import com.vallevik.ui.fragments.FilterFragment_GeneratedInjector;
import com.vallevik.ui.fragments.HomeFragmentBottom_GeneratedInjector;
import com.vallevik.ui.fragments.OffersFragment_GeneratedInjector;
import com.vallevik.ui.fragments.OrderDetailFragment_GeneratedInjector;
import com.vallevik.ui.fragments.OrdersFragment_GeneratedInjector;
import com.vallevik.ui.fragments.PersonalDetailsFragment_GeneratedInjector;
import com.vallevik.ui.fragments.ProductDetailsFragment_GeneratedInjector;
import com.vallevik.ui.fragments.ReferEarnFragment_GeneratedInjector;
import com.vallevik.ui.fragments.ReviewFragment_GeneratedInjector;
import com.vallevik.ui.fragments.SearchCatalogueNewFragment_GeneratedInjector;
import com.vallevik.ui.fragments.ShoppingCartFragment_GeneratedInjector;
import com.vallevik.ui.fragments.SmartBasketFragment_GeneratedInjector;
import com.vallevik.ui.fragments.SmartBasketListingFragment_GeneratedInjector;
import com.vallevik.ui.fragments.SubcategoriesWithProductList_GeneratedInjector;
import com.vallevik.ui.fragments.ViewAllListingFragment_GeneratedInjector;
import com.vallevik.ui.fragments.dialogfragment.DeliveryAddressesDialog_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Only holds the nested declarations; the private constructor keeps it from being instantiated.
 */
public final class ValleVikApplicationClass_HiltComponents {
  private ValleVikApplicationClass_HiltComponents() {
  }

  /**
   * Maps ActivityC.Builder to Hilt's ActivityComponentBuilder type, so a request for the generic
   * builder is met by this app's activity builder; the BuilderModule interfaces below do the same
   * for their own components.
   */
  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC.Builder has only build(), so this builder needs no instance set before use.
   */
  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * A ViewModelC builder reached through this type still needs savedStateHandle set before
   * build().
   */
  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Implements no injector interface, so it has no inject method for any service; the Builder's
   * service() takes the Service that the component is built for.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Built from ActivityC.viewComponentBuilder(); like ServiceC it lists no injectors, so it
   * injects no view.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Has one inject method for each of the twenty listed injector interfaces; a fragment whose
   * injector is not listed cannot be injected here. As a FragmentEntryPoint it returns the
   * InternalFactoryFactory that Hilt uses for fragment view model factories, and it builds
   * ViewWithFragmentC.
   */
  public abstract static class FragmentC implements AccountFragment_GeneratedInjector, BannerClickFragment_GeneratedInjector, BannerLandingFragment_GeneratedInjector, CategoriesFragment_GeneratedInjector, FilterFragment_GeneratedInjector, HomeFragmentBottom_GeneratedInjector, OffersFragment_GeneratedInjector, OrderDetailFragment_GeneratedInjector, OrdersFragment_GeneratedInjector, PersonalDetailsFragment_GeneratedInjector, ProductDetailsFragment_GeneratedInjector, ReferEarnFragment_GeneratedInjector, ReviewFragment_GeneratedInjector, SearchCatalogueNewFragment_GeneratedInjector, ShoppingCartFragment_GeneratedInjector, SmartBasketFragment_GeneratedInjector, SmartBasketListingFragment_GeneratedInjector, SubcategoriesWithProductList_GeneratedInjector, ViewAllListingFragment_GeneratedInjector, DeliveryAddressesDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * Call fragment() with the Fragment before build(); each fragment gets its own component from
     * its own builder.
     */
    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Sits between the singleton and activity components; Hilt keeps it across configuration
   * changes, so bindings held here outlive a single activity instance. It hands out ActivityC
   * builders and its lifecycle through the entry point interfaces it implements.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Read through the HiltWrapper entry point rather than by injection, so Hilt's retained
     * component manager can reach the lifecycle of this component.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Has inject methods for the sixteen listed activities; an activity missing from this list gets
   * no inject method. It also serves as Hilt's activity entry point for view model factories and
   * as the source of FragmentC builders.
   */
  public abstract static class ActivityC implements AddAutomaticAddressActivity_GeneratedInjector, AddEditAddressActivity_GeneratedInjector, ChatActivity_GeneratedInjector, CheckoutActivity_GeneratedInjector, CommonWebView_GeneratedInjector, CustomerSupportActivity_GeneratedInjector, HomePageActivity_GeneratedInjector, MyAccountActivity_GeneratedInjector, PlaceOrderActivity_GeneratedInjector, RecommendedShopsActivity_GeneratedInjector, ReferEarnActivity_GeneratedInjector, SetLocationManually_GeneratedInjector, UseMyLocationActivity_GeneratedInjector, WalletActivity_GeneratedInjector, WebPayActivity_GeneratedInjector, WelcomeSliderActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    public abstract Set<String> getViewModelKeys();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * ViewModelC is built from here, once for each view model, with that view model's
     * SavedStateHandle.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Call activity() with the Activity before build().
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponent build();

      @Override
      ActivityComponentBuilder activity(Activity activity);
    }
  }

  /**
   * Component for views created inside a fragment, built from
   * FragmentC.viewWithFragmentComponentBuilder(); like ViewC it lists no injectors.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Exposes, through HiltViewModelFactory's entry point, a map from view model key to Provider.
   * The factory looks up the key of the view model it is asked for and calls that Provider's get()
   * to create it.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      /**
       * Supplies the SavedStateHandle of the view model being created, so bindings in this
       * component can receive it.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
    }
  }

  /**
   * Root component with one instance per application. Hilt_ValleVikApplicationClass.onCreate casts
   * it to the application injector. ProductListOptionsDialogAdapter.MyEntryPoint lets that adapter
   * read singleton bindings without being injected itself.
   */
  public abstract static class SingletonC implements ValleVikApplicationClass_GeneratedInjector, ProductListOptionsDialogAdapter.MyEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder for the activity-retained component, reached through the HiltWrapper entry point
     * that SingletonC implements.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Services are built straight from the singleton component, not through the activity-retained
     * or activity components.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
