package com.example.kotlinlib.base_presenter

/**
 * Marks a presenter whose long jobs report progress through its view's default loading events
 * rather than a listener of its own; it adds no members.
 */
interface DefaultProgressEventListener
