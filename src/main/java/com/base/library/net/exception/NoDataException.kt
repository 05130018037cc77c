package com.base.library.net.exception

/**
 * ret == 200 但没有data
 */
class NoDataException : RuntimeException()
