/*
 * Sealed base type that FragNavController extends; it declares no members of its own.
 */
package nav.fragment.controller

sealed class FragNavBaseController
