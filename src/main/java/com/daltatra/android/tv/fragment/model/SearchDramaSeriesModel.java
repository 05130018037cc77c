/*
 * Declares no members, so it behaves exactly like VideoModel under a separate type.
 */
package com.daltatra.android.tv.fragment.model;

public final class SearchDramaSeriesModel extends VideoModel {

}
