package com.example.kotlinlib.base_presenter

/**
 * Marker for the views a [BasePresenter] is attached to.
 */
interface BaseView
