package helpitems

import app.list.delegate.DelegateItem
import entity.ConfigurationTopic
import style.StyledItem

/**
 * A help-centre topic row: its title on a background of [style]; a tap opens [topic].
 */
class TopicModel(
    title: String,
    style: Int,
    val topic: ConfigurationTopic,
    listener: TopicClickListener
) : StyledItem(title, style, topic, listener), DelegateItem {

    override fun getContent(): Any = topic

    interface TopicClickListener : Listener {
        fun openTopic(topic: ConfigurationTopic)

        override fun onItemClicked(id: Any) = openTopic(id as ConfigurationTopic)
    }
}
