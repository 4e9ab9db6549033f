package com.vallevik.ui.fragments

/**
 * Bundle keys for edit mode and the source field.
 */
const val isEditMode = "edit"
const val sourceField = "source"
