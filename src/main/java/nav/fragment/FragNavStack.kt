package nav.fragment

/**
 * A stack of fragments that can be popped.
 */
interface FragNavStack {
    /**
     * Pops up to popDepth fragments and returns how many were popped.
     */
    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int
}
