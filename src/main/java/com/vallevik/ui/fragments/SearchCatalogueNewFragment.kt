package com.vallevik.ui.fragments

/**
 * Display-mode codes; each value must stay distinct from the others.
 */
const val showAutoSuggestWithStaticData = 1
const val showAutoSuggest = 2
const val showProducts = 3
const val showShimmer = 4
const val showZeroItemsLoaded = 5
