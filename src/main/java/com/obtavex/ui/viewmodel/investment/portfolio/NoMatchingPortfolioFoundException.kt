package com.obtavex.ui.viewmodel.investment.portfolio

/**
 * No portfolio of the user matches the one asked for.
 */
class NoMatchingPortfolioFoundException : Exception()
