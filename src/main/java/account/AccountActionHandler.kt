package account

import navigation.ActionModel

/**
 * The account screen's actions; its card's buttons call them by position: the account (1), the
 * subscription (2) and "start" (3).
 */
interface AccountActionHandler : ActionModel {
    fun observeAccount()
    fun observeSubscription()
    fun onStartClicked()

    override fun firstAction() = observeAccount()
    override fun secondAction() = observeSubscription()
    override fun thirdAction() = onStartClicked()
}
