/*
 * Binds the JSON list converter to String elements for Room columns.
 */
package com.ys.db.converters

class StringListConvert : BaseListConvert<String>()
