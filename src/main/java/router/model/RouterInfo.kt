/*
 * Mutable holder for one router's brand, model and login username and password, all non-null.
 */
package router.model

class RouterInfo(
    var brand: String,
    var model: String,
    var username: String,
    var password: String
)
