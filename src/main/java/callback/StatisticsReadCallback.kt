package callback

/**
 * Receives the statistics pages read from a device (one list of values per page), or a failure
 * when the read could not run or was reset.
 */
interface StatisticsReadCallback {
    fun onFailure()
    fun sendStatistics(tnBoxStatsList: List<List<Int>>)
}
