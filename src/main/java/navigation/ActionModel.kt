package navigation

/** The three buttons of the account card (positions 1, 2, 3). */
interface ActionModel {
    fun firstAction()
    fun secondAction()
    fun thirdAction()
}
