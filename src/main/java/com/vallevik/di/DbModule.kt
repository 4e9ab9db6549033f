/*
 * Supplies one Room cart database for the app, and hands out its cart and search history DAOs plus
 * a cart repository built on the cart DAO.
 */
package com.vallevik.di

import android.content.Context
import androidx.room.Room
import com.vallevik.repository.CartDbRepository
import com.vallevik.repository.ICartDbRepository
import com.vallevik.room.CartDao
import com.vallevik.room.CartRoomDatabase
import com.vallevik.room.searchhistory.SearchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the database, its DAOs and the cart database repository.
 */
@Module
@InstallIn(SingletonComponent::class)
class DbModule {
        /**
         * Scoped to the singleton component, so Dagger builds one database and shares it.
         */
        @Provides
        @Singleton
        fun provideAppDatabase(appContext: Context): CartRoomDatabase {
            // The application context is used so the shared database holds no shorter-lived
            // context. On a schema version change with no migration, Room drops and recreates the
            // tables, and stored rows are lost.
            return Room.databaseBuilder(
                appContext.applicationContext ?: throw IllegalArgumentException("Cannot provide null context for the database."),
                CartRoomDatabase::class.java, "Cart_database"
            ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }

        /**
         * This method is not scoped, so each injection calls dao() again on the single database.
         */
        @Provides
        fun providesCartDao(database: CartRoomDatabase): CartDao {
            return database.dao()
        }

        @Provides
        fun provideCartDbRepo(cartDao: CartDao): ICartDbRepository {
            return CartDbRepository(cartDao)
        }

        @Provides
        fun providesSearchHistoryDao(database: CartRoomDatabase): SearchHistoryDao {
            return database.searchHistoryDao()
        }

}
