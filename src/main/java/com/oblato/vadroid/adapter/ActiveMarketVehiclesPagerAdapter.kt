/*
 * Supplies the pager with one ActiveMarketVehiclesPage fragment per WebSite and takes tab titles
 * from a parallel list at the same positions. setSites replaces both lists together, then calls
 * notifyDataSetChanged so the pager re-reads the count. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * keeps only the visible page resumed.
 */
package com.oblato.vadroid.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.oblato.vadroid.fragment.ActiveMarketVehiclesPage
import com.oblato.vadroid.model.auctiongenius.WebSite

class ActiveMarketVehiclesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var sites: List<WebSite> = emptyList()
    private var siteTitles: List<String> = emptyList()

    override fun getItem(position: Int): Fragment = ActiveMarketVehiclesPage.newInstance(sites[position])
    override fun getCount() = sites.size
    override fun getPageTitle(position: Int): CharSequence = siteTitles[position]

    fun getSite(position: Int) = sites[position]

    /**
     * Both lists must be the same length, because getPageTitle indexes siteTitles with the same
     * positions as sites.
     */
    fun setSites(sites: List<WebSite>, siteTitles: List<String>) {
        this.sites = sites
        this.siteTitles = siteTitles
        notifyDataSetChanged()
    }
}
