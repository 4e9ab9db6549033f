/*
 * Binds each repository type to an instance built on the injected ValleVikApiService. The home
 * page repository also takes the search history DAO supplied by DbModule. None of these methods is
 * scoped, so every injection point receives a new repository instance.
 */
package com.vallevik.di

import com.vallevik.repository.AreaListRepository
import com.vallevik.repository.CheckoutRepository
import com.vallevik.repository.CommonRepository
import com.vallevik.repository.FilterRepository
import com.vallevik.repository.HomePageRepository
import com.vallevik.repository.IHomePageRepository
import com.vallevik.repository.ILoginSignupRepository
import com.vallevik.repository.LoginSignupRepository
import com.vallevik.repository.PersonalDetailsRepository
import com.vallevik.repository.RecommendedShopListRepository
import com.vallevik.retrofit.ValleVikApiService
import com.vallevik.room.searchhistory.SearchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides the repositories built on the API service.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * This method binds only the interface type, so injection sites ask for
     * ILoginSignupRepository.
     */
    @Provides
    fun provideLoginSignupRepository(api: ValleVikApiService): ILoginSignupRepository {
        return LoginSignupRepository(api)
    }

    @Provides
    fun providePersonalDetailsRepository(api: ValleVikApiService): PersonalDetailsRepository {
        return PersonalDetailsRepository(api)
    }

    /**
     * Also bound by interface. It needs the SearchHistoryDao from DbModule, which is installed in
     * the same singleton component.
     */
    @Provides
    fun provideHomePageRepository(
        api: ValleVikApiService,
        searchHistoryDao: SearchHistoryDao
    ): IHomePageRepository {
        return HomePageRepository(api, searchHistoryDao)
    }

    /**
     * This provider and the ones after it return concrete classes, so those repositories are
     * injected by class rather than by an interface.
     */
    @Provides
    fun provideCheckoutRepository(api: ValleVikApiService): CheckoutRepository {
        return CheckoutRepository(api)
    }

    @Provides
    fun provideAreaListRepository(api: ValleVikApiService): AreaListRepository {
        return AreaListRepository(api)
    }

    @Provides
    fun provideCommonRepository(api: ValleVikApiService): CommonRepository {
        return CommonRepository(api)
    }

    @Provides
    fun provideFilterRepository(api: ValleVikApiService): FilterRepository {
        return FilterRepository(api)
    }

    @Provides
    fun provideRecommendedShopListRepository(api: ValleVikApiService): RecommendedShopListRepository {
        return RecommendedShopListRepository(api)
    }
}
