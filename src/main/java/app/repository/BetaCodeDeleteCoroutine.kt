/*
 * Deletes the stored beta code row whose code matches the given one.
 */
package app.repository

import app.model.BetaCode

suspend fun deleteBetaCode(betaCode: BetaCode) {
    val betaCodeDao = BetaCodeRepositoryHolder.betaCodeDao
    betaCodeDao.deleteByCode(betaCode.code)
}
