/*
 * Declares one method that receives the HomePageActivity whose members are to be injected.
 */
package com.vallevik.ui.activities;

public interface HomePageActivity_GeneratedInjector {
  void injectHomePageActivity(HomePageActivity homePageActivity);
}
