package nav.fragment.controller

/**
 * Adds no members of its own to the sealed base.
 */
class FragNavController : FragNavBaseController()
