/*
 * Holds text content with optional image URLs; content defaults to empty rather than null.
 */
package com.ys.db.entity

class PayConfigDescription {
    var content:String=""
    var imgUrls:List<String>?= null
}
