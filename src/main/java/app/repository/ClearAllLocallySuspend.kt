package app.repository

/**
 * Coroutine body of [ProductRegistrationRepository.clearAllLocally].
 *
 * Clears all locally stored product registrations.
 */
internal suspend fun ClearAllLocallySuspend() {
    // Suspends until the DAO call returns, so call it from a coroutine. No state is emitted
    // afterwards.
    ProductRegistrationRepository.dao.deleteAll()
}
