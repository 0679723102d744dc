package loader

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import app.makeup.look.LabelItem
import app.makeup.look.LookFilter
import app.makeup.look.LookGroup
import app.makeup.look.LookMakeup
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the bundled looks from an XML resource:
 *
 *     <looks>
 *       <group key="...">
 *         <look key="..." name="@string/..." icon="@drawable/...">
 *           <makeup app:... />   (LookMakeup's attributes; optional)
 *           <filter app:... />   (LookFilter's attributes; optional)
 *         </look>
 *       </group>
 *     </looks>
 *
 * Groups and looks keep their order in the file. A look's name is a string resource, or a plain
 * text when it is not a reference.
 */
class LookLoader {

    fun loadGroups(context: Context, resId: Int): List<LookGroup> {
        val groups = ArrayList<LookGroup>()
        context.resources.getXml(resId).use { parser ->
            var groupKey: String? = null
            var items = ArrayList<LabelItem>()
            var look: LookBuilder? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        TAG_GROUP -> {
                            groupKey = parser.getAttributeValue(null, ATTR_KEY) ?: ""
                            items = ArrayList()
                        }
                        TAG_LOOK -> look = LookBuilder(parser)
                        TAG_MAKEUP -> look?.makeup = LookMakeup(context, Xml.asAttributeSet(parser))
                        TAG_FILTER -> look?.filter = LookFilter(context, Xml.asAttributeSet(parser))
                    }
                    XmlPullParser.END_TAG -> when (parser.name) {
                        TAG_LOOK -> {
                            look?.let { items.add(it.build()) }
                            look = null
                        }
                        TAG_GROUP -> {
                            groupKey?.let { groups.add(LookGroup(it, items)) }
                            groupKey = null
                        }
                    }
                }
                event = parser.next()
            }
        }
        return groups
    }

    /** One look element's label attributes, with its makeup and filter once read. */
    private class LookBuilder(parser: XmlResourceParser) {
        private val key: String = parser.getAttributeValue(null, ATTR_KEY) ?: ""
        private val nameRes: Int = parser.getAttributeResourceValue(null, ATTR_NAME, 0)
        private val name: String? = parser.getAttributeValue(null, ATTR_NAME)
        private val iconResId: Int = parser.getAttributeResourceValue(null, ATTR_ICON, 0)
        var makeup: LookMakeup? = null
        var filter: LookFilter? = null

        fun build(): LabelItem {
            val item = LabelItem(key, makeup, filter, iconResId)
            if (nameRes != 0) item.nameRes = nameRes else item.name = name
            return item
        }
    }

    private companion object {
        const val TAG_GROUP = "group"
        const val TAG_LOOK = "look"
        const val TAG_MAKEUP = "makeup"
        const val TAG_FILTER = "filter"
        const val ATTR_KEY = "key"
        const val ATTR_NAME = "name"
        const val ATTR_ICON = "icon"
    }
}
