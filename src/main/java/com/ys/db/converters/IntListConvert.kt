/*
 * Binds the JSON list converter to Int elements for Room columns.
 */
package com.ys.db.converters

class IntListConvert : BaseListConvert<Int>()
