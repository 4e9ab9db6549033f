/*
 * Builds and wires the app's object graph with Hilt. A singleton component holds the Room
 * database, both DAOs, the base URL and one cart repository, and it nests builders for
 * activity-retained, activity, fragment, view, view-model and service components. Objects that
 * must be shared are created on first use and kept in volatile fields behind double-checked
 * locking, so later calls get the same instance. The API service, CartDbRepository and every view
 * model are built anew on each request. Inner components reach their outer component's members
 * through the enclosing instance, so a view model gets its retained component's repositories and
 * the singleton's DAOs.
 */
package com.vallevik;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.vallevik.di.DbModule;
import com.vallevik.di.DbModule_ProvideAppDatabaseFactory;
import com.vallevik.di.DbModule_ProvideCartDbRepoFactory;
import com.vallevik.di.DbModule_ProvidesCartDaoFactory;
import com.vallevik.di.DbModule_ProvidesSearchHistoryDaoFactory;
import com.vallevik.di.RepositoryModule;
import com.vallevik.di.RepositoryModule_ProvideAreaListRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideCheckoutRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideCommonRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideFilterRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideHomePageRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideLoginSignupRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvidePersonalDetailsRepositoryFactory;
import com.vallevik.di.RepositoryModule_ProvideRecommendedShopListRepositoryFactory;
import com.vallevik.di.UrlModule;
import com.vallevik.di.UrlModule_GetBaseUrlFactory;
import com.vallevik.repository.AreaListRepository;
import com.vallevik.repository.CartDbRepository;
import com.vallevik.repository.CheckoutRepository;
import com.vallevik.repository.CommonRepository;
import com.vallevik.repository.FilterRepository;
import com.vallevik.repository.HomePageRepository;
import com.vallevik.repository.ICartDbRepository;
import com.vallevik.repository.IHomePageRepository;
import com.vallevik.repository.ILoginSignupRepository;
import com.vallevik.repository.LoginSignupRepository;
import com.vallevik.repository.PersonalDetailsRepository;
import com.vallevik.repository.RecommendedShopListRepository;
import com.vallevik.retrofit.ValleVikApiBase;
import com.vallevik.retrofit.ValleVikApiBase_VallevikApiFactory;
import com.vallevik.retrofit.ValleVikApiService;
import com.vallevik.room.CartDao;
import com.vallevik.room.CartRoomDatabase;
import com.vallevik.room.searchhistory.SearchHistoryDao;
import com.vallevik.ui.activities.AddAutomaticAddressActivity;
import com.vallevik.ui.activities.AddEditAddressActivity;
import com.vallevik.ui.activities.ChatActivity;
import com.vallevik.ui.activities.CheckoutActivity;
import com.vallevik.ui.activities.CommonWebView;
import com.vallevik.ui.activities.CustomerSupportActivity;
import com.vallevik.ui.activities.HomePageActivity;
import com.vallevik.ui.activities.MyAccountActivity;
import com.vallevik.ui.activities.PlaceOrderActivity;
import com.vallevik.ui.activities.RecommendedShopsActivity;
import com.vallevik.ui.activities.RecommendedShopsActivity_MembersInjector;
import com.vallevik.ui.activities.ReferEarnActivity;
import com.vallevik.ui.activities.SetLocationManually;
import com.vallevik.ui.activities.UseMyLocationActivity;
import com.vallevik.ui.activities.WalletActivity;
import com.vallevik.ui.activities.WebPayActivity;
import com.vallevik.ui.activities.WelcomeSliderActivity;
import com.vallevik.ui.fragments.AccountFragment;
import com.vallevik.ui.fragments.BannerClickFragment;
import com.vallevik.ui.fragments.BannerLandingFragment;
import com.vallevik.ui.fragments.CategoriesFragment;
import com.vallevik.ui.fragments.FilterFragment;
import com.vallevik.ui.fragments.HomeFragmentBottom;
import com.vallevik.ui.fragments.HomeFragmentBottom_MembersInjector;
import com.vallevik.ui.fragments.OffersFragment;
import com.vallevik.ui.fragments.OrderDetailFragment;
import com.vallevik.ui.fragments.OrdersFragment;
import com.vallevik.ui.fragments.PersonalDetailsFragment;
import com.vallevik.ui.fragments.ProductDetailsFragment;
import com.vallevik.ui.fragments.ProductDetailsFragment_MembersInjector;
import com.vallevik.ui.fragments.ReferEarnFragment;
import com.vallevik.ui.fragments.ReviewFragment;
import com.vallevik.ui.fragments.SearchCatalogueNewFragment;
import com.vallevik.ui.fragments.ShoppingCartFragment;
import com.vallevik.ui.fragments.SmartBasketFragment;
import com.vallevik.ui.fragments.SmartBasketListingFragment;
import com.vallevik.ui.fragments.SubcategoriesWithProductList;
import com.vallevik.ui.fragments.ViewAllListingFragment;
import com.vallevik.ui.fragments.dialogfragment.DeliveryAddressesDialog;
import com.vallevik.viewmodel.CheckoutViewModel;
import com.vallevik.viewmodel.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.CommonViewModel;
import com.vallevik.viewmodel.CommonViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.FilterViewModel;
import com.vallevik.viewmodel.FilterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.HomePageViewModel;
import com.vallevik.viewmodel.HomePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.LoginSignupViewModel;
import com.vallevik.viewmodel.LoginSignupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.PersonalDetailsViewModel;
import com.vallevik.viewmodel.PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.RecommendedShopsViewModel;
import com.vallevik.viewmodel.RecommendedShopsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.ReferEarnViewModel;
import com.vallevik.viewmodel.ReferEarnViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.ReviewViewModel;
import com.vallevik.viewmodel.ReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallevik.viewmodel.SetLocationManuallyViewModel;
import com.vallevik.viewmodel.SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The unchecked and raw-type warnings come from the raw Provider casts when the view-model map is
 * filled and from the (T) casts in SwitchingProvider.get.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerValleVikApplicationClass_HiltComponents_SingletonC extends ValleVikApplicationClass_HiltComponents.SingletonC {
    // Source of the application Context and Application. The builder gives it no default, so it
    // must be set before build.
    private final ApplicationContextModule applicationContextModule;

    // Builds the Room database and its DAOs. When the builder gets no DbModule, a new one is used.
    private final DbModule dbModule;
    // Supplies the base URL string. When the builder gets no UrlModule, a new one is used.
    private final UrlModule urlModule;
    // Each of these five fields starts as its own MemoizedSentinel and is replaced by the real
    // object on first use. The sentinel also serves as that field's lock, so two different
    // bindings never block each other. volatile makes the replacement visible to threads that read
    // the field without locking.
    private volatile Object cartRoomDatabase = new MemoizedSentinel();
    private volatile Object cartDao = new MemoizedSentinel();
    private volatile Object baseUrl = new MemoizedSentinel();
    private volatile Object searchHistoryDao = new MemoizedSentinel();
    private volatile Object iCartDbRepository = new MemoizedSentinel();

    // Only stores the modules. No module provider runs until a getter first asks for its object.
    private DaggerValleVikApplicationClass_HiltComponents_SingletonC(
            ApplicationContextModule applicationContextModuleParam,
            DbModule dbModuleParam,
            UrlModule urlModuleParam) {

        this.dbModule = dbModuleParam;
        this.applicationContextModule = applicationContextModuleParam;
        this.urlModule = urlModuleParam;

    }

    // Entry point: callers set modules on the returned Builder, then call build.
    public static Builder builder() {
        return new Builder();
    }

    // Nothing is injected into the application object; it receives no fields from this graph.
    @Override
    public void injectValleVikApplicationClass(ValleVikApplicationClass valleVikApplicationClass) {
    }

    // Returns the component's single CartDao. The first caller finds the sentinel and locks on it,
    // then reads the field again in case another thread filled it meanwhile. Only then does it
    // build the DAO from the memoized database; later callers see the DAO and skip the lock. On a
    // first call from iCartDbRepository, the chain runs cartDao, then cartRoomDatabase, then the
    // Context lookup, and each result is kept.
    private CartDao cartDao() {
        Object instance = cartDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = cartDao;
                if (instance instanceof MemoizedSentinel) {
                    // cartRoomDatabase() takes a different sentinel's lock, so the database lock
                    // is taken while this DAO lock is held.
                    instance = DbModule_ProvidesCartDaoFactory.providesCartDao(dbModule, cartRoomDatabase());
                    // reentrantCheck throws IllegalStateException if the field was set to a
                    // different object while the provider ran, which would mean the provider
                    // re-entered this getter. It passes while the field still holds the sentinel.
                    DoubleCheck.reentrantCheck(cartDao, instance);
                    cartDao = instance;
                }
            }
        }
        // The cast meets a real CartDao in every case, because the sentinel branch always replaces
        // instance before leaving the lock.
        return (CartDao) instance;
    }

    // Builds the Room database once, from the application Context held by
    // applicationContextModule. CartDao and SearchHistoryDao are both read from this one instance.
    private CartRoomDatabase cartRoomDatabase() {
        Object instance = cartRoomDatabase;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = cartRoomDatabase;
                if (instance instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
                    instance = DbModule_ProvideAppDatabaseFactory.provideAppDatabase(dbModule, context);
                    // Same check as for cartDao. The Context lookup above runs inside this lock
                    // only on the first call.
                    DoubleCheck.reentrantCheck(cartRoomDatabase, instance);
                    cartRoomDatabase = instance;
                }
            }
        }
        return (CartRoomDatabase) instance;
    }

    // One ICartDbRepository for the whole component, built around the memoized CartDao; only
    // HomePageViewModel receives it here. Other consumers get a new CartDbRepository from
    // getCartDbRepo, so the two are distinct objects sharing one DAO.
    private ICartDbRepository iCartDbRepository() {
        Object instance = iCartDbRepository;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = iCartDbRepository;
                if (instance instanceof MemoizedSentinel) {
                    instance = DbModule_ProvideCartDbRepoFactory.provideCartDbRepo(dbModule, cartDao());
                    DoubleCheck.reentrantCheck(iCartDbRepository, instance);
                    iCartDbRepository = instance;
                }
            }
        }
        return (ICartDbRepository) instance;
    }

    // Not memoized: each call asks the factory again with the cached base URL. Each memoized
    // repository provider below calls it once, when that repository is first built.
    private ValleVikApiService valleVikApiService() {
        return ValleVikApiBase_VallevikApiFactory.vallevikApi(baseUrl());
    }

    // One SearchHistoryDao, taken from the same memoized database as CartDao.
    private SearchHistoryDao searchHistoryDao() {
        Object instance = searchHistoryDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = searchHistoryDao;
                if (instance instanceof MemoizedSentinel) {
                    instance = DbModule_ProvidesSearchHistoryDaoFactory.providesSearchHistoryDao(dbModule, cartRoomDatabase());
                    DoubleCheck.reentrantCheck(searchHistoryDao, instance);
                    searchHistoryDao = instance;
                }
            }
        }
        return (SearchHistoryDao) instance;
    }

    // Reads the base URL string from UrlModule once and keeps it; valleVikApiService passes the
    // kept value on every call.
    private String baseUrl() {
        Object instance = baseUrl;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = baseUrl;
                if (instance instanceof MemoizedSentinel) {
                    instance = UrlModule_GetBaseUrlFactory.getBaseUrl(urlModule);
                    DoubleCheck.reentrantCheck(baseUrl, instance);
                    baseUrl = instance;
                }
            }
        }
        return (String) instance;
    }

    // Returns a new CartDbRepository on every call, each one built around the shared CartDao. Two
    // fragments injected through this method therefore hold different repository objects over the
    // same DAO.
    @Override
    public CartDbRepository getCartDbRepo() {
        return new CartDbRepository(cartDao());
    }

    // Each call returns a new builder; each component it builds has its own RepositoryModule and
    // its own repositories.
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder();
    }

    // Services get an empty component; nothing is injected into them.
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder();
    }

    // Collects modules for the singleton component. Setters reject null at once with
    // NullPointerException, while a missing context module is caught only in build.
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;
        private DbModule dbModule;
        private UrlModule urlModule;

        private Builder() {
        }

        /**
         * Required: build throws if this was never called.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        /**
         * The argument is null-checked and then dropped. The API service comes from
         * ValleVikApiBase_VallevikApiFactory without any module instance.
         */
        @Deprecated
        public Builder valleVikApiBase(ValleVikApiBase valleVikApiBase) {
            Objects.requireNonNull(valleVikApiBase);
            return this;
        }

        /**
         * Optional: build supplies a new DbModule when this is skipped.
         */
        public Builder dbModule(DbModule dbModule) {
            this.dbModule = Objects.requireNonNull(dbModule);
            return this;
        }

        /**
         * Optional: build supplies a new UrlModule when this is skipped.
         */
        public Builder urlModule(UrlModule urlModule) {
            this.urlModule = Objects.requireNonNull(urlModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule if
         * it was never set. Missing DB and URL modules are then filled with new instances before
         * the component is created. For example, builder().applicationContextModule(m).build()
         * yields a component with m, a new DbModule and a new UrlModule.
         */
        public ValleVikApplicationClass_HiltComponents.SingletonC build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (dbModule == null) {
                this.dbModule = new DbModule();
            }
            if (urlModule == null) {
                this.urlModule = new UrlModule();
            }
            return new DaggerValleVikApplicationClass_HiltComponents_SingletonC(applicationContextModule, dbModule, urlModule);
        }
    }

    // Takes no inputs. Every component it builds starts with a new RepositoryModule, so two
    // retained components never share repositories.
    public final class ActivityRetainedCBuilder implements ValleVikApplicationClass_HiltComponents.ActivityRetainedC.Builder {
        private ActivityRetainedCBuilder() {
        }

        @Override
        public ValleVikApplicationClass_HiltComponents.ActivityRetainedC build() {
            // A new RepositoryModule per call means the memoized repositories below belong to this
            // one retained component.
            return new ActivityRetainedCImpl(new RepositoryModule());
        }
    }

    // Holds nothing: the service passed in is not kept.
    public final class ServiceCImpl extends ValleVikApplicationClass_HiltComponents.ServiceC {
        private ServiceCImpl(Service service) {
        }
    }

    // Requires a Service before build, even though ServiceCImpl ignores it.
    public final class ServiceCBuilder implements ValleVikApplicationClass_HiltComponents.ServiceC.Builder {
        private Service service;

        private ServiceCBuilder() {
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // Rejects null here with NullPointerException, before build is reached.
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public ValleVikApplicationClass_HiltComponents.ServiceC build() {
            // Throws IllegalStateException if service was never set.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(service);
        }
    }

    // One instance per build of ActivityRetainedCBuilder. Its eight repositories and its lifecycle
    // object are memoized per instance with the same sentinel-and-lock pattern as the singleton.
    // Inner view-model and activity components reach them through the enclosing instance.
    public final class ActivityRetainedCImpl extends ValleVikApplicationClass_HiltComponents.ActivityRetainedC {
        /**
         * Every repository provider in this component is called on this module.
         */
        private final RepositoryModule repositoryModule;
        /**
         * Each field starts as its own sentinel, which is also its lock, and later holds the one
         * object for this component.
         */
        private volatile Object lifecycle = new MemoizedSentinel();
        private volatile Object checkoutRepository = new MemoizedSentinel();
        private volatile Object commonRepository = new MemoizedSentinel();
        private volatile Object filterRepository = new MemoizedSentinel();
        private volatile Object iHomePageRepository = new MemoizedSentinel();
        private volatile Object iLoginSignupRepository = new MemoizedSentinel();
        private volatile Object personalDetailsRepository = new MemoizedSentinel();
        private volatile Object recommendedShopListRepository = new MemoizedSentinel();
        private volatile Object areaListRepository = new MemoizedSentinel();

        private ActivityRetainedCImpl(RepositoryModule repositoryModuleParam) {

            this.repositoryModule = repositoryModuleParam;

        }

        /**
         * Built once per retained component from a fresh API service. Later calls in the same
         * component return it; another retained component builds its own.
         */
        private AreaListRepository areaListRepository() {
            Object instance = areaListRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = areaListRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideAreaListRepositoryFactory.provideAreaListRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(areaListRepository, instance);
                        areaListRepository = instance;
                    }
                }
            }
            return (AreaListRepository) instance;
        }

        /**
         * Same pattern; this memoized repository goes to every CheckoutViewModel made in this
         * component.
         */
        private CheckoutRepository checkoutRepository() {
            Object instance = checkoutRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = checkoutRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideCheckoutRepositoryFactory.provideCheckoutRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(checkoutRepository, instance);
                        checkoutRepository = instance;
                    }
                }
            }
            return (CheckoutRepository) instance;
        }

        /**
         * Memoized per component; CommonViewModel receives it.
         */
        private CommonRepository commonRepository() {
            Object instance = commonRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = commonRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideCommonRepositoryFactory.provideCommonRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(commonRepository, instance);
                        commonRepository = instance;
                    }
                }
            }
            return (CommonRepository) instance;
        }

        /**
         * Memoized per component; FilterViewModel receives it.
         */
        private FilterRepository filterRepository() {
            Object instance = filterRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = filterRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideFilterRepositoryFactory.provideFilterRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(filterRepository, instance);
                        filterRepository = instance;
                    }
                }
            }
            return (FilterRepository) instance;
        }

        /**
         * Memoized repository built from the API service and the singleton's SearchHistoryDao, and
         * passed to HomePageViewModel. LoginSignupViewModel, ReferEarnViewModel, ReviewViewModel
         * and SetLocationManuallyViewModel instead get a new HomePageRepository from
         * homePageRepository().
         */
        private IHomePageRepository iHomePageRepository() {
            Object instance = iHomePageRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = iHomePageRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideHomePageRepositoryFactory.provideHomePageRepository(repositoryModule, valleVikApiService(), searchHistoryDao());
                        DoubleCheck.reentrantCheck(iHomePageRepository, instance);
                        iHomePageRepository = instance;
                    }
                }
            }
            return (IHomePageRepository) instance;
        }

        /**
         * Memoized login repository passed to HomePageViewModel. CheckoutViewModel and
         * LoginSignupViewModel each get a new LoginSignupRepository instead.
         */
        private ILoginSignupRepository iLoginSignupRepository() {
            Object instance = iLoginSignupRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = iLoginSignupRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideLoginSignupRepositoryFactory.provideLoginSignupRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(iLoginSignupRepository, instance);
                        iLoginSignupRepository = instance;
                    }
                }
            }
            return (ILoginSignupRepository) instance;
        }

        /**
         * Typed as Object and cast by getActivityRetainedLifecycle. It is created once per
         * retained component, so every caller sees the same lifecycle.
         */
        private Object lifecycle() {
            Object instance = lifecycle;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = lifecycle;
                    if (instance instanceof MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(lifecycle, instance);
                        lifecycle = instance;
                    }
                }
            }
            return instance;
        }

        /**
         * Memoized per component; PersonalDetailsViewModel receives it.
         */
        private PersonalDetailsRepository personalDetailsRepository() {
            Object instance = personalDetailsRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = personalDetailsRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvidePersonalDetailsRepositoryFactory.providePersonalDetailsRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(personalDetailsRepository, instance);
                        personalDetailsRepository = instance;
                    }
                }
            }
            return (PersonalDetailsRepository) instance;
        }

        /**
         * Memoized per component; RecommendedShopsViewModel receives it.
         */
        private RecommendedShopListRepository recommendedShopListRepository() {
            Object instance = recommendedShopListRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = recommendedShopListRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance = RepositoryModule_ProvideRecommendedShopListRepositoryFactory.provideRecommendedShopListRepository(repositoryModule, valleVikApiService());
                        DoubleCheck.reentrantCheck(recommendedShopListRepository, instance);
                        recommendedShopListRepository = instance;
                    }
                }
            }
            return (RecommendedShopListRepository) instance;
        }

        /**
         * Each call returns a new activity builder tied to this retained component.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the memoized object, so repeated calls within one retained component give
            // the same lifecycle.
            return (ActivityRetainedLifecycle) lifecycle();
        }

        /**
         * One instance per ViewModelCBuilder.build, holding only lazily created providers. Each
         * view model it makes draws memoized repositories from the enclosing retained component,
         * so view models in one retained scope share them.
         */
        public final class ViewModelCImpl extends ValleVikApplicationClass_HiltComponents.ViewModelC {
            /**
             * These fields start null and are set to a SwitchingProvider on first request, then
             * reused. A provider holds no view model, only the id that picks which factory method
             * runs.
             */
            private volatile Provider<CheckoutViewModel> checkoutViewModelProvider;
            private volatile Provider<CommonViewModel> commonViewModelProvider;
            private volatile Provider<FilterViewModel> filterViewModelProvider;
            private volatile Provider<HomePageViewModel> homePageViewModelProvider;
            private volatile Provider<LoginSignupViewModel> loginSignupViewModelProvider;
            private volatile Provider<PersonalDetailsViewModel> personalDetailsViewModelProvider;
            private volatile Provider<RecommendedShopsViewModel> recommendedShopsViewModelProvider;
            private volatile Provider<ReferEarnViewModel> referEarnViewModelProvider;
            private volatile Provider<ReviewViewModel> reviewViewModelProvider;
            private volatile Provider<SetLocationManuallyViewModel> setLocationManuallyViewModelProvider;

            /**
             * The SavedStateHandle is required by the builder but is neither kept nor passed to
             * any view model.
             */
            private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
            }

            /**
             * Combines a memoized CheckoutRepository with a new LoginSignupRepository. Two
             * CheckoutViewModels in one retained scope share the first but not the second.
             */
            private CheckoutViewModel checkoutViewModel() {
                return new CheckoutViewModel(checkoutRepository(), loginSignupRepository());
            }

            /**
             * Creates the provider with id 0 once; SwitchingProvider.get maps id 0 to
             * checkoutViewModel.
             */
            private Provider<CheckoutViewModel> checkoutViewModelProvider() {
                Provider<CheckoutViewModel> result = checkoutViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(0);
                    checkoutViewModelProvider = result;
                }
                return result;
            }

            private CommonViewModel commonViewModel() {
                return new CommonViewModel(commonRepository());
            }

            /**
             * Id 1 maps to commonViewModel.
             */
            private Provider<CommonViewModel> commonViewModelProvider() {
                Provider<CommonViewModel> result = commonViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(1);
                    commonViewModelProvider = result;
                }
                return result;
            }

            private FilterViewModel filterViewModel() {
                return new FilterViewModel(filterRepository());
            }

            /**
             * Id 2 maps to filterViewModel.
             */
            private Provider<FilterViewModel> filterViewModelProvider() {
                Provider<FilterViewModel> result = filterViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(2);
                    filterViewModelProvider = result;
                }
                return result;
            }

            /**
             * Unscoped: each call builds a new repository from a fresh API service and the shared
             * SearchHistoryDao.
             */
            private HomePageRepository homePageRepository() {
                return new HomePageRepository(valleVikApiService(), searchHistoryDao());
            }

            /**
             * Takes the application Context from the singleton's module, not from any activity. It
             * combines two repositories memoized in this retained scope with the singleton
             * ICartDbRepository.
             */
            private HomePageViewModel homePageViewModel() {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
                return new HomePageViewModel(context, iHomePageRepository(), iLoginSignupRepository(), iCartDbRepository());
            }

            /**
             * Id 3 maps to homePageViewModel.
             */
            private Provider<HomePageViewModel> homePageViewModelProvider() {
                Provider<HomePageViewModel> result = homePageViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(3);
                    homePageViewModelProvider = result;
                }
                return result;
            }

            /**
             * Unscoped: each call builds a new repository from a fresh API service.
             */
            private LoginSignupRepository loginSignupRepository() {
                return new LoginSignupRepository(valleVikApiService());
            }

            /**
             * Gets two new repositories per call; neither is the memoized ILoginSignupRepository
             * or IHomePageRepository.
             */
            private LoginSignupViewModel loginSignupViewModel() {
                return new LoginSignupViewModel(loginSignupRepository(), homePageRepository());
            }

            /**
             * Id 4 maps to loginSignupViewModel.
             */
            private Provider<LoginSignupViewModel> loginSignupViewModelProvider() {
                Provider<LoginSignupViewModel> result = loginSignupViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(4);
                    loginSignupViewModelProvider = result;
                }
                return result;
            }

            private PersonalDetailsViewModel personalDetailsViewModel() {
                return new PersonalDetailsViewModel(personalDetailsRepository());
            }

            /**
             * Id 5 maps to personalDetailsViewModel.
             */
            private Provider<PersonalDetailsViewModel> personalDetailsViewModelProvider() {
                Provider<PersonalDetailsViewModel> result = personalDetailsViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(5);
                    personalDetailsViewModelProvider = result;
                }
                return result;
            }

            /**
             * Pairs the memoized shop-list repository with a new CartDbRepository from the
             * singleton.
             */
            private RecommendedShopsViewModel recommendedShopsViewModel() {
                return new RecommendedShopsViewModel(recommendedShopListRepository(), getCartDbRepo());
            }

            /**
             * Id 6 maps to recommendedShopsViewModel.
             */
            private Provider<RecommendedShopsViewModel> recommendedShopsViewModelProvider() {
                Provider<RecommendedShopsViewModel> result = recommendedShopsViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(6);
                    recommendedShopsViewModelProvider = result;
                }
                return result;
            }

            /**
             * Each view model gets its own new HomePageRepository.
             */
            private ReferEarnViewModel referEarnViewModel() {
                return new ReferEarnViewModel(homePageRepository());
            }

            /**
             * Id 7 maps to referEarnViewModel.
             */
            private Provider<ReferEarnViewModel> referEarnViewModelProvider() {
                Provider<ReferEarnViewModel> result = referEarnViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(7);
                    referEarnViewModelProvider = result;
                }
                return result;
            }

            /**
             * Each view model gets its own new HomePageRepository.
             */
            private ReviewViewModel reviewViewModel() {
                return new ReviewViewModel(homePageRepository());
            }

            /**
             * Id 8 maps to reviewViewModel.
             */
            private Provider<ReviewViewModel> reviewViewModelProvider() {
                Provider<ReviewViewModel> result = reviewViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(8);
                    reviewViewModelProvider = result;
                }
                return result;
            }

            /**
             * Three dependencies: a new HomePageRepository, the memoized AreaListRepository and a
             * new CartDbRepository.
             */
            private SetLocationManuallyViewModel setLocationManuallyViewModel() {
                return new SetLocationManuallyViewModel(homePageRepository(), areaListRepository(), getCartDbRepo());
            }

            /**
             * Id 9 maps to setLocationManuallyViewModel.
             */
            private Provider<SetLocationManuallyViewModel> setLocationManuallyViewModelProvider() {
                Provider<SetLocationManuallyViewModel> result = setLocationManuallyViewModelProvider;
                if (result == null) {
                    result = new SwitchingProvider<>(9);
                    setLocationManuallyViewModelProvider = result;
                }
                return result;
            }

            /**
             * Builds a new map on each call, keyed by each view model's fully qualified class name
             * and valued by its lazily created SwitchingProvider. These ten keys pair with the ten
             * added in getViewModelKeys. Adding a view model means adding a map entry, a key, and
             * a SwitchingProvider case with a matching id.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                MapBuilder<String, Provider<ViewModel>> mapBuilder;

                int builderSize;
                // Capacity for exactly the ten entries put below.
                builderSize = 10;
                mapBuilder = MapBuilder.newMapBuilder(builderSize);
                // The raw Provider cast widens Provider<CheckoutViewModel> to Provider<ViewModel>,
                // which the generic types alone would not accept.
                mapBuilder.put("com.vallevik.viewmodel.CheckoutViewModel", (Provider) checkoutViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.CommonViewModel", (Provider) commonViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.FilterViewModel", (Provider) filterViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.HomePageViewModel", (Provider) homePageViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.LoginSignupViewModel", (Provider) loginSignupViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.PersonalDetailsViewModel", (Provider) personalDetailsViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.RecommendedShopsViewModel", (Provider) recommendedShopsViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.ReferEarnViewModel", (Provider) referEarnViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.ReviewViewModel", (Provider) reviewViewModelProvider());
                mapBuilder.put("com.vallevik.viewmodel.SetLocationManuallyViewModel", (Provider) setLocationManuallyViewModelProvider());
                return mapBuilder.build();
            }

            /**
             * Routes get() to one of the ten factory methods by the id fixed at construction. It
             * caches nothing, so each get() returns a new view model.
             */
            public final class SwitchingProvider<T> implements Provider<T> {
                private final int id;

                public SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    // Ids 0 to 9 follow the order of the provider methods above. For example, id 3
                    // runs homePageViewModel, which reads the Context and three repositories.
                    switch (id) {
                        case 0:
                            return (T) checkoutViewModel();

                        case 1:
                            return (T) commonViewModel();

                        case 2:
                            return (T) filterViewModel();

                        case 3:
                            return (T) homePageViewModel();

                        case 4:
                            return (T) loginSignupViewModel();

                        case 5:
                            return (T) personalDetailsViewModel();

                        case 6:
                            return (T) recommendedShopsViewModel();

                        case 7:
                            return (T) referEarnViewModel();

                        case 8:
                            return (T) reviewViewModel();

                        case 9:
                            return (T) setLocationManuallyViewModel();

                        // Reached only for an id outside 0 to 9; none of the provider methods
                        // above creates such an id.
                        default:
                            throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Requires an Activity before build; ActivityCImpl does not keep it.
         */
        public final class ActivityCBuilder implements ValleVikApplicationClass_HiltComponents.ActivityC.Builder {
            private Activity activity;

            private ActivityCBuilder() {
            }

            @Override
            public ActivityCBuilder activity(Activity activity) {
                this.activity = Objects.requireNonNull(activity);
                return this;
            }

            @Override
            public ValleVikApplicationClass_HiltComponents.ActivityC build() {
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityCImpl(activity);
            }
        }

        /**
         * build throws IllegalStateException if no SavedStateHandle was set, even though
         * ViewModelCImpl ignores the handle.
         */
        public final class ViewModelCBuilder implements ValleVikApplicationClass_HiltComponents.ViewModelC.Builder {
            private SavedStateHandle savedStateHandle;

            private ViewModelCBuilder() {
            }

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = Objects.requireNonNull(handle);
                return this;
            }

            @Override
            public ValleVikApplicationClass_HiltComponents.ViewModelC build() {
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                return new ViewModelCImpl(savedStateHandle);
            }
        }

        /**
         * Per-activity component. Its only injection is a CartDbRepository into
         * RecommendedShopsActivity, and it supplies the view-model factory inputs for the activity
         * and its fragments.
         */
        public final class ActivityCImpl extends ValleVikApplicationClass_HiltComponents.ActivityC {
            private ActivityCImpl(Activity activityParam) {
            }

            /**
             * Sets the activity's CartDbRepository member to a new instance and returns the same
             * activity it was given.
             */
            private RecommendedShopsActivity injectRecommendedShopsActivity2(RecommendedShopsActivity instance) {
                RecommendedShopsActivity_MembersInjector.injectCartDbRepository(instance, getCartDbRepo());
                return instance;
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentCBuilder();
            }

            /**
             * Combines the Application, the view-model key set and a new ViewModelCBuilder; each
             * call rebuilds all three.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, getViewModelKeys(), new ViewModelCBuilder());
            }

            @Override
            public ViewModelComponentBuilder getViewModelComponentBuilder() {
                return new ViewModelCBuilder();
            }

            /**
             * Builds a new set of ten keys on each call, one per KeyModule factory. It must stay
             * in step with the map in ViewModelCImpl.getHiltViewModelMap.
             */
            @Override
            public Set<String> getViewModelKeys() {
                final SetBuilder<String> setBuilder;
                int builderSize;
                builderSize = 10;
                setBuilder = SetBuilder.newSetBuilder(builderSize);
                setBuilder.add(CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(CommonViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(FilterViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(HomePageViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(LoginSignupViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(RecommendedShopsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(ReferEarnViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(ReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                setBuilder.add(SetLocationManuallyViewModel_HiltModules_KeyModule_ProvideFactory.provide());
                return setBuilder.build();
            }

            /**
             * Delegates to the helper and discards the activity it returns.
             */
            @Override
            public void injectRecommendedShopsActivity(RecommendedShopsActivity recommendedShopsActivity) {
                injectRecommendedShopsActivity2(recommendedShopsActivity);
            }

            @Override
            public ViewComponentBuilder viewComponentBuilder() {
                return new ViewCBuilder();
            }

            /**
             * The activities from here down get no fields: their inject methods do nothing.
             */
            @Override
            public void injectAddAutomaticAddressActivity(AddAutomaticAddressActivity addAutomaticAddressActivity) {
            }

            @Override
            public void injectAddEditAddressActivity(AddEditAddressActivity addEditAddressActivity) {
            }

            @Override
            public void injectChatActivity(ChatActivity chatActivity) {
            }

            @Override
            public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
            }

            @Override
            public void injectCommonWebView(CommonWebView commonWebView) {
            }

            @Override
            public void injectCustomerSupportActivity(CustomerSupportActivity customerSupportActivity) {
            }

            @Override
            public void injectHomePageActivity(HomePageActivity homePageActivity) {
            }

            @Override
            public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
            }

            @Override
            public void injectPlaceOrderActivity(PlaceOrderActivity placeOrderActivity) {
            }

            @Override
            public void injectReferEarnActivity(ReferEarnActivity referEarnActivity) {
            }

            @Override
            public void injectSetLocationManually(SetLocationManually setLocationManually) {
            }

            @Override
            public void injectUseMyLocationActivity(UseMyLocationActivity useMyLocationActivity) {
            }

            @Override
            public void injectWalletActivity(WalletActivity walletActivity) {
            }

            @Override
            public void injectWebPayActivity(WebPayActivity webPayActivity) {
            }

            @Override
            public void injectWelcomeSliderActivity(WelcomeSliderActivity welcomeSliderActivity) {
            }

            /**
             * Requires a View before build; ViewCI does not keep it.
             */
            public final class ViewCBuilder implements ValleVikApplicationClass_HiltComponents.ViewC.Builder {
                private View view;

                private ViewCBuilder() {
                }

                @Override
                public ViewCBuilder view(View view) {
                    this.view = Objects.requireNonNull(view);
                    return this;
                }

                @Override
                public ValleVikApplicationClass_HiltComponents.ViewC build() {
                    Preconditions.checkBuilderRequirement(view, View.class);
                    return new ViewCI(view);
                }
            }

            /**
             * Per-fragment component. It shares the activity's view-model factory inputs and
             * injects a new CartDbRepository into HomeFragmentBottom and ProductDetailsFragment.
             */
            public final class FragmentCI extends ValleVikApplicationClass_HiltComponents.FragmentC {
                private FragmentCI(Fragment fragment) {
                }

                @Override
                public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                    return new ViewWithFragmentCBuilder();
                }

                /**
                 * Each injection gets its own CartDbRepository; all of them share the singleton
                 * CartDao.
                 */
                private HomeFragmentBottom injectHomeFragmentBottom2(HomeFragmentBottom instance) {
                    HomeFragmentBottom_MembersInjector.injectDbRepository(instance, getCartDbRepo());
                    return instance;
                }

                private ProductDetailsFragment injectProductDetailsFragment2(ProductDetailsFragment instance) {
                    ProductDetailsFragment_MembersInjector.injectDbRepository(instance, getCartDbRepo());
                    return instance;
                }

                /**
                 * Delegates to the enclosing activity component, so a fragment's view models use
                 * the same keys and Application as its activity. Each call still builds a new
                 * factory.
                 */
                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    return ActivityCImpl.this.getHiltInternalFactoryFactory();
                }

                /**
                 * Fragments with empty inject bodies, like this one, get nothing injected.
                 */
                @Override
                public void injectAccountFragment(AccountFragment accountFragment) {
                }

                @Override
                public void injectBannerClickFragment(BannerClickFragment bannerClickFragment) {
                }

                @Override
                public void injectBannerLandingFragment(BannerLandingFragment bannerLandingFragment) {
                }

                @Override
                public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
                }

                @Override
                public void injectDeliveryAddressesDialog(DeliveryAddressesDialog deliveryAddressesDialog) {
                }

                @Override
                public void injectFilterFragment(FilterFragment filterFragment) {
                }

                @Override
                public void injectHomeFragmentBottom(HomeFragmentBottom homeFragmentBottom) {
                    injectHomeFragmentBottom2(homeFragmentBottom);
                }

                @Override
                public void injectOffersFragment(OffersFragment offersFragment) {
                }

                @Override
                public void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment) {
                }

                @Override
                public void injectOrdersFragment(OrdersFragment ordersFragment) {
                }

                @Override
                public void injectPersonalDetailsFragment(PersonalDetailsFragment personalDetailsFragment) {
                }

                @Override
                public void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment) {
                    injectProductDetailsFragment2(productDetailsFragment);
                }

                @Override
                public void injectReferEarnFragment(ReferEarnFragment referEarnFragment) {
                }

                @Override
                public void injectReviewFragment(ReviewFragment reviewFragment) {
                }

                @Override
                public void injectSearchCatalogueNewFragment(SearchCatalogueNewFragment searchCatalogueNewFragment) {
                }

                @Override
                public void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment) {
                }

                @Override
                public void injectSmartBasketFragment(SmartBasketFragment smartBasketFragment) {
                }

                @Override
                public void injectSmartBasketListingFragment(SmartBasketListingFragment smartBasketListingFragment) {
                }

                @Override
                public void injectSubcategoriesWithProductList(SubcategoriesWithProductList subcategoriesWithProductList) {
                }

                @Override
                public void injectViewAllListingFragment(ViewAllListingFragment viewAllListingFragment) {
                }

                /**
                 * Holds nothing: the view passed to its builder is dropped.
                 */
                public final class ViewWithFragmentCI extends ValleVikApplicationClass_HiltComponents.ViewWithFragmentC {
                    private ViewWithFragmentCI(View viewParam) {
                    }
                }

                /**
                 * Requires a View before build, or build throws IllegalStateException.
                 */
                public final class ViewWithFragmentCBuilder implements ValleVikApplicationClass_HiltComponents.ViewWithFragmentC.Builder {
                    private View view;

                    private ViewWithFragmentCBuilder() {
                    }

                    @Override
                    public ViewWithFragmentCBuilder view(View view) {
                        this.view = Objects.requireNonNull(view);
                        return this;
                    }

                    @Override
                    public ValleVikApplicationClass_HiltComponents.ViewWithFragmentC build() {
                        Preconditions.checkBuilderRequirement(view, View.class);
                        return new ViewWithFragmentCI(view);
                    }
                }
            }

            /**
             * Requires a Fragment before build; FragmentCI does not keep it.
             */
            public final class FragmentCBuilder implements ValleVikApplicationClass_HiltComponents.FragmentC.Builder {
                private Fragment fragment;

                private FragmentCBuilder() {
                }

                @Override
                public FragmentCBuilder fragment(Fragment fragment) {
                    this.fragment = Objects.requireNonNull(fragment);
                    return this;
                }

                @Override
                public ValleVikApplicationClass_HiltComponents.FragmentC build() {
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentCI(fragment);
                }
            }

            /**
             * Empty view component: nothing is injected into views.
             */
            public final class ViewCI extends ValleVikApplicationClass_HiltComponents.ViewC {
                private ViewCI(View viewParam) {
                }
            }
        }
    }
}
