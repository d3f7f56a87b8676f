/*
 * Sorts a list of auction listings in place by a chosen sort type, using a set of single-field
 * comparators that share one null-tolerant comparison helper. The code relies on Collections.sort
 * being stable: the sort applied last becomes the primary key, and each earlier sort only decides
 * order among listings the later sorts consider equal. Every call first applies a base order by
 * descending VIN and then descending id. The type-specific sorts then run on top of it, so the
 * base order remains the final tie-breaker.
 */
package com.oblato.vadroid.auction.util;

import com.oblato.vadroid.auction.StockwaveSortType;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.util.NaturalOrderComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockwaveListUtil {
    /**
     * Takes a raw List, so every element must be an AuctionListing or a comparator throws
     * ClassCastException. A null type throws NullPointerException at the switch, after the base
     * sort has already reordered the list.
     */
    public static void sort(List listings, StockwaveSortType type) {
        // base sort: reversed by id, then reversed by vin
        Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getIdComparator()));
        // Because the sort is stable, running this second makes VIN the primary key and id the
        // tie-breaker, both descending; the nulls-first helper under reverseOrder puts null VINs
        // and ids last.
        Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getVinComparator()));

        switch (type) {
            case AUCTION_DATE:
                Collections.sort(listings, StockwaveListUtil.getAuctionDateComparator());
                break;
            case DISTANCE:
                Collections.sort(listings, StockwaveListUtil.getDistanceComparator());
                break;
            case BID_LIMIT:
                Collections.sort(listings, StockwaveListUtil.getBidLimitComparator());
                break;
            case PROJECTED_PROFIT:
                // Reversed so the highest projected profit comes first and listings with no profit
                // value go to the end.
                Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getProjectedProfitComparator()));
                break;
            case YEAR:
                // For YEAR the year sort runs last, so newest year wins and make/model/series
                // breaks ties between listings of the same year.
                Collections.sort(listings, StockwaveListUtil.getMakeModelSeriesComparator());
                Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getYearComparator()));
                break;
            case MAKE_MODEL:
                Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getYearComparator()));
                // For MAKE_MODEL the order of the two sorts is swapped, so make/model/series is
                // primary and newer years come first within it.
                Collections.sort(listings, StockwaveListUtil.getMakeModelSeriesComparator());
                break;
            case LANE_RUN:
                // Four stable passes give the key order auction date, then auction name, then
                // lane, then run number, because the last pass dominates.
                Collections.sort(listings, StockwaveListUtil.getRunComparator());
                Collections.sort(listings, StockwaveListUtil.getLaneComparator());
                Collections.sort(listings, StockwaveListUtil.getLocationComparator());
                Collections.sort(listings, StockwaveListUtil.getAuctionDateComparator());
                break;
            case CR_SCORE:
                // Reversed so the best grade is first and listings without a condition report,
                // whose grade is null, fall to the end.
                Collections.sort(listings, Collections.reverseOrder(StockwaveListUtil.getCrScoreComparator()));
                break;
            case MOST_RECENT:
                break; // base sort
            default:
                // Any type not matched above sorts by odometer ascending, with null readings
                // first.
                Collections.sort(listings, getOdometerComparator());
        }
    }

    private static Comparator<AuctionListing> getVinComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getVin(), rhs.getVin());
            }
        };
    }

    private static Comparator<AuctionListing> getIdComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getId(), rhs.getId());
            }
        };
    }

    private static Comparator<AuctionListing> getAuctionDateComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getAuctionDate(), rhs.getAuctionDate());
            }
        };
    }

    private static Comparator<AuctionListing> getDistanceComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getDistance(), rhs.getDistance());
            }
        };
    }

    private static Comparator<AuctionListing> getBidLimitComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getBidLimit(), rhs.getBidLimit());
            }
        };
    }

    private static Comparator<AuctionListing> getProjectedProfitComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getProjectedProfit(), rhs.getProjectedProfit());
            }
        };
    }

    private static Comparator<AuctionListing> getYearComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getModelYear(), rhs.getModelYear());
            }
        };
    }

    /**
     * Compares the three parts as one concatenated string, so the helper never receives null here.
     * A null part becomes the text "null" in the concatenation, e.g. "Ford" + "Escape" + "SE"
     * compares as "FordEscapeSE".
     */
    private static Comparator<AuctionListing> getMakeModelSeriesComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getMake() + lhs.getModel() + lhs.getSeries(), rhs.getMake() + rhs.getModel() + rhs.getSeries());
            }
        };
    }

    private static Comparator<AuctionListing> getLocationComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getAuctionName(), rhs.getAuctionName());
            }
        };
    }

    /**
     * Lane and run use NaturalOrderComparator rather than the shared helper, so their comparison,
     * including any null handling, comes from that class.
     */
    private static Comparator<AuctionListing> getLaneComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return NaturalOrderComparator.quickCompare(lhs.getLane(), rhs.getLane());
            }
        };
    }

    private static Comparator<AuctionListing> getRunComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return NaturalOrderComparator.quickCompare(lhs.getRunNumber(), rhs.getRunNumber());
            }
        };
    }

    /**
     * A listing with no condition report gets a null grade, which the helper orders before any
     * real grade.
     */
    private static Comparator<AuctionListing> getCrScoreComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                Comparable l = lhs.getConditionReport() != null ? lhs.getConditionReport().getGrade() : null;
                Comparable r = rhs.getConditionReport() != null ? rhs.getConditionReport().getGrade() : null;
                return compareTo(l, r);
            }
        };
    }

    private static Comparator<AuctionListing> getOdometerComparator() {
        return new Comparator<AuctionListing>() {
            @Override
            public int compare(AuctionListing lhs, AuctionListing rhs) {
                return compareTo(lhs.getOdometer(), rhs.getOdometer());
            }
        };
    }

    /**
     * Orders null before non-null and treats two nulls as equal, e.g. (null, 5) gives -1, (5,
     * null) gives 1 and (null, null) gives 0. Two non-null values must be mutually comparable, or
     * compareTo throws ClassCastException.
     */
    private static int compareTo(Comparable a, Comparable b) {
        if (a != null && b != null) {
            return a.compareTo(b);
        }

        if (a == null && b != null) {
            return -1;
        }

        if (a != null) {
            return 1;
        }

        return 0;
    }
}
