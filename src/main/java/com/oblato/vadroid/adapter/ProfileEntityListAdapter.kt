/*
 * Feeds a RecyclerView one flat list: profiles grouped under per-entity headers, then an entity
 * header, the loaded entity items and a trailing "more" row. Profiles go through
 * ProfileListBuilder, which filters them by selected entity id and search query, sorts them
 * case-insensitively and puts a Header before each group, while entities arrive page by page
 * through addEntities. getItem maps a flat position onto these sections, and getItemCount,
 * getItemViewType and onBindViewHolder all depend on it, so the four must stay in step. Binding
 * the "more" row asks the subclass for the next page through loadMoreEntities, and
 * saveState/loadState carry profiles, entities and query through a Bundle.
 */
package com.oblato.vadroid.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblato.vadroid.R
import com.oblato.vadroid.model.enrollment.EntityList
import com.oblato.vadroid.model.enrollment.EntityListItem
import com.oblato.vadroid.model.enrollment.EntityType
import com.oblato.vadroid.model.omni.ProfileInfo
import com.oblato.vadroid.util.CollectionHelper

import java.util.ArrayList
import java.util.Comparator
import java.util.SortedSet
import java.util.TreeMap
import java.util.TreeSet

/**
 * The context must not be null; it is read once, at construction, to get the entity header title.
 */
abstract class ProfileEntityListAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val profileListBuilder = ProfileListBuilder()
    private val entityHeader = Header(context!!.getString(R.string.dealerships))
    private var profiles: List<ProfileInfo>? = null
    private var entityList: EntityList? = null
    /**
     * Output of ProfileListBuilder, a mix of Header and ProfileInfo; null while no profiles have
     * been set.
     */
    private var profileAndHeaderList: List<Any>? = null
    /**
     * Filter text that setProfiles and loadState apply when they rebuild the grouped list.
     */
    var inputQuery: String? = null
    /**
     * The selected ids only decide which row shows a checkmark; their setters do not notify, so a
     * change shows only once rows are rebound.
     */
    private var selectedProfileId: String? = null
    private var selectedEntityId: String? = null

    private class Header(val title: String)
    private open class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(android.R.id.text1)
    }

    private class ProfileEntityViewHolder(view: View) : TitleViewHolder(view) {
        private val checkbox: CheckedTextView = view.findViewById(android.R.id.checkbox)
        private val following: View = view.findViewById(R.id.following)
        private val entityType: ImageView = view.findViewById(R.id.entity_type_icon)

        fun bind(entityListItem: EntityListItem) {
            title.text = entityListItem.name
            following.visibility = View.GONE
            entityType.visibility = View.VISIBLE
            when (entityListItem.type) {
                EntityType.ENTERPRISE -> entityType.setImageResource(R.drawable.folder_enterprise)
                EntityType.CONTAINER -> entityType.setImageResource(R.drawable.folder_container)
                else -> entityType.setImageResource(R.drawable.entity_dealer)
            }
        }

        fun bind(profileInfo: ProfileInfo) {
            title.text = profileInfo.name
            // The following marker appears only on profiles that are not the user's own.
            following.visibility = if (!profileInfo.isMine) View.VISIBLE else View.GONE
            entityType.visibility = View.GONE
        }

        fun setChecked(checked: Boolean) {
            checkbox.isChecked = checked
        }
    }

    /**
     * The raw list is kept so that a later setQuery can filter it again.
     */
    fun setProfiles(profiles: List<ProfileInfo>?, selectedEntityId: String?) {
        this.profiles = profiles
        profileAndHeaderList = profileListBuilder.buildProfilesList(profiles, inputQuery, selectedEntityId)
        notifyDataSetChanged()
    }

    /**
     * The first call stores the given list object itself. Later calls append to the stored items
     * and take the new totalRowCount, and a null argument on those calls throws.
     */
    fun addEntities(entityList: EntityList?) {
        val entities = this.entityList
        if (entities == null) {
            this.entityList = entityList
        } else {
            entities.items.addAll(entityList!!.items)
            entities.totalRowCount = entityList.totalRowCount
        }
        notifyDataSetChanged()
    }

    fun setEntities(entityList: EntityList?) {
        this.entityList = entityList
        notifyDataSetChanged()
    }

    fun setSelectedProfile(selectedProfileId: String?) {
        this.selectedProfileId = selectedProfileId
    }

    fun setSelectedEntity(selectedEntityId: String?) {
        this.selectedEntityId = selectedEntityId
    }

    /**
     * The list is rebuilt only if profiles were already built; otherwise the query is just kept
     * for the next setProfiles. Entities are dropped because they belonged to the previous query.
     */
    fun setQuery(query: String, selectedEntityId: String?) {
        inputQuery = query
        if (profileAndHeaderList != null) {
            profileAndHeaderList = profileListBuilder.buildProfilesList(profiles, query, selectedEntityId)
        }
        entityList = null
        notifyDataSetChanged()
    }

    // Profiles (grouped under headers) come first, then the entity header, the entities and a "more" footer.
    fun getItem(position: Int): Any {
        // Example: with 3 profile rows (Header, P1, P2), 2 entity items and totalRowCount 5,
        // positions 0–2 are the profile rows. Position 3 becomes -1 (entity header), positions 4–5
        // become items 0–1, and position 6 becomes 2 (the "more" row).
        var adjustedPosition = position
        if (!CollectionHelper.isEmpty(profileAndHeaderList)) {
            val headersAndProfiles = profileAndHeaderList!!
            if (adjustedPosition < headersAndProfiles.size) {
                return headersAndProfiles[adjustedPosition]
            }
            adjustedPosition -= headersAndProfiles.size
        }

        val entityList = this.entityList
        // When totalRowCount is 0 the whole entity section is hidden, even if items are present.
        if (entityList != null && entityList.totalRowCount > 0) {
            // The entity header exists only when profiles precede it; with no profiles,
            // adjustedPosition never reaches -1, so no header is returned.
            if (!CollectionHelper.isEmpty(profileAndHeaderList)) {
                adjustedPosition -= 1
            }
            if (adjustedPosition == -1) {
                return entityHeader
            } else if (adjustedPosition < entityList.items.size) {
                return entityList.items[adjustedPosition]
            } else if (adjustedPosition == entityList.items.size && adjustedPosition < entityList.totalRowCount) {
                return MORE_ITEMS_PLACEHOLDER
            }
        }
        throw IndexOutOfBoundsException()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Header -> {
                TYPE_HEADER
            }
            is ProfileInfo, is EntityListItem -> {
                TYPE_PROFILE_OR_ENTITY
            }
            // The placeholder is matched by equality, which for a plain Any is identity.
            MORE_ITEMS_PLACEHOLDER -> {
                TYPE_MORE
            }
            else -> {
                -1
            }
        }
    }

    /**
     * This has to count the same rows that getItem can return. In the getItem example it gives 3 +
     * 1 + 2 + 1 = 7.
     */
    override fun getItemCount(): Int {
        val hasProfiles = !CollectionHelper.isEmpty(profileAndHeaderList)
        var count = 0
        if (hasProfiles) {
            count += profileAndHeaderList!!.size
        }
        val entityList = this.entityList
        if (entityList != null && entityList.totalRowCount > 0) {
            if (hasProfiles) {
                count++
            }
            count += entityList.items.size
            if (entityList.totalRowCount > entityList.items.size) {
                count++
            }
        }
        return count
    }

    /**
     * Any view type other than header or row, including TYPE_MORE, gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> createHeaderViewHolder(parent)
            TYPE_PROFILE_OR_ENTITY -> createProfileEntityViewHolder(parent)
            else -> createMoreViewHolder(parent)
        }
    }

    private fun createHeaderViewHolder(parent: ViewGroup): TitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_group_header, parent, false)
        return TitleViewHolder(view)
    }

    private fun createProfileEntityViewHolder(parent: ViewGroup): ProfileEntityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_entity_list_item, parent, false)
        return ProfileEntityViewHolder(view)
    }

    private fun createMoreViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_footer, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        return when (item) {
            is Header -> (holder as TitleViewHolder).title.setText(item.title)
            is EntityListItem -> bindEntity(holder as ProfileEntityViewHolder, item)
            is ProfileInfo -> bindProfile(holder as ProfileEntityViewHolder, item)
            // The footer request fires every time that row is bound, with the number of items
            // already loaded as the offset.
            MORE_ITEMS_PLACEHOLDER -> loadMoreEntities(entityList!!.items.size)
            else -> {
            }
        }
    }

    private fun bindEntity(holder: ProfileEntityViewHolder, entityListItem: EntityListItem) {
        holder.bind(entityListItem)
        holder.setChecked(entityListItem.id == selectedEntityId)
    }

    private fun bindProfile(holder: ProfileEntityViewHolder, profileInfo: ProfileInfo) {
        holder.bind(profileInfo)
        holder.setChecked(profileInfo.id == selectedProfileId)
    }

    abstract fun loadMoreEntities(offset: Int)

    fun saveState(outState: Bundle) {
        profiles?.let {
            // putParcelableArrayList takes an ArrayList, so the list is cast when it already is
            // one and copied into a new one otherwise.
            val profilesList = it as? java.util.ArrayList<ProfileInfo> ?: it.run { java.util.ArrayList<ProfileInfo>(size).apply { addAll(this@run) } }
            outState.putParcelableArrayList(KEY_PROFILES, profilesList)
        }
        outState.putParcelable(KEY_ENTITY_LIST, entityList)
        outState.putString(KEY_SEARCH_QUERY, inputQuery)
    }

    /**
     * The grouped list is rebuilt with the saved query, but no notify is sent here.
     */
    fun loadState(savedState: Bundle, selectedEntityId: String?) {
        profiles = savedState.getParcelableArrayList<ProfileInfo>(KEY_PROFILES)
        entityList = savedState.getParcelable(KEY_ENTITY_LIST)
        inputQuery = savedState.getString(KEY_SEARCH_QUERY)
        profileAndHeaderList = profileListBuilder.buildProfilesList(profiles, inputQuery, selectedEntityId)
    }

    private class ProfileListBuilder {
        /**
         * The TreeMap uses this comparator, so entity names that differ only in case share one
         * group under the first name inserted.
         */
        var entityNameComparator = Comparator<String> { s1, s2 -> s1.compareTo(s2, ignoreCase = true) }
        /**
         * The TreeSet uses this comparator, so within one entity a profile whose name equals an
         * earlier one, ignoring case, is not added.
         */
        var profileComparator = Comparator<ProfileInfo> { p1, p2 -> p1.name.compareTo(p2.name, ignoreCase = true) }

        fun buildProfilesList(profiles: List<ProfileInfo>?, filterQuery: String?, selectedEntityId: String?): List<Any>? {
            if (profiles == null) {
                return null
            }
            val entityProfiles = TreeMap<String, SortedSet<ProfileInfo>>(entityNameComparator)
            // The query is lowercased and split on single spaces. An empty query gives the one
            // term "", which every name contains, so every profile passes.
            val query = filterQuery?.toLowerCase()
            val delimiters = query?.split(" ".toRegex())?.toTypedArray()

            for (profile in profiles) {
                val entityName = profile.entityName
                val profileName = profile.name
                // An empty or null selectedEntityId turns off the entity filter. A null query
                // turns off the text filter, and otherwise either the entity name or the profile
                // name must match.
                val shouldAddProfile = (TextUtils.isEmpty(selectedEntityId) || profile.entityId == selectedEntityId)
                        && (filterQuery == null || matchesWords(entityName, delimiters) || matchesWords(profileName, delimiters))

                if (shouldAddProfile) {
                    val profileSet = entityProfiles[entityName] ?: TreeSet<ProfileInfo>(profileComparator).also { entityProfiles[entityName] = it }
                    profileSet.add(profile)
                }
            }

            // The capacity is one slot per profile plus one header per group.
            val entityProfileAdapterData = ArrayList<Any>(profiles.size + entityProfiles.size)
            var position = 0

            for ((entityName, profileSet) in entityProfiles.entries) {
                // Since position always equals the current size, each add appends.
                entityProfileAdapterData.add(position++, Header(entityName))

                for (info in profileSet) {
                    entityProfileAdapterData.add(position++, info)
                }
            }

            return entityProfileAdapterData
        }

        companion object {

            /**
             * Returns true if any filter term is a substring of any space-separated word of the
             * name. For example, the terms ["ma", "x"] against "Main Street" match on "main". It
             * is called only when a query exists, so the terms are never null here.
             */
            private fun matchesWords(entityName: String, filterTerms: Array<String>?): Boolean {
                val nameDelimiters = entityName.toLowerCase().split(" ".toRegex()).toTypedArray()

                for (term in filterTerms!!) {
                    for (entityNameTerm in nameDelimiters) {
                        if (entityNameTerm.contains(term)) {
                            return true
                        }
                    }
                }

                return false
            }
        }
    }

    companion object {
        private const val KEY_PROFILES = "profiles"
        private const val KEY_ENTITY_LIST = "entityList"
        private const val KEY_SEARCH_QUERY = "searchQuery"

        private const val TYPE_HEADER = 0
        private const val TYPE_PROFILE_OR_ENTITY = 1
        private const val TYPE_MORE = 2
        /**
         * A marker object that stands for the "more" row in getItem and onBindViewHolder.
         */
        private val MORE_ITEMS_PLACEHOLDER = Any()
    }
}
