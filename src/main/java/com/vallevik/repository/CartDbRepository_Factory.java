/*
 * Provider that builds a CartDbRepository around a CartDao fetched from its own Provider at each
 * get() call.
 */
package com.vallevik.repository;

import com.vallevik.room.CartDao;

import javax.inject.Provider;

public final class CartDbRepository_Factory implements Provider<CartDbRepository> {
  private final Provider<CartDao> cartDaoProvider;

  public CartDbRepository_Factory(Provider<CartDao> cartDaoProvider) {
    this.cartDaoProvider = cartDaoProvider;
  }

  @Override
  public CartDbRepository get() {
    return newInstance(cartDaoProvider.get());
  }

  public static CartDbRepository_Factory create(Provider<CartDao> cartDaoProvider) {
    return new CartDbRepository_Factory(cartDaoProvider);
  }

  /**
   * Always constructs a fresh repository; any sharing of the DAO depends on what the DAO provider
   * returns.
   */
  public static CartDbRepository newInstance(CartDao cartDao) {
    return new CartDbRepository(cartDao);
  }
}
