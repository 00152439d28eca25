package parcel

/** Play services' safe-parcelable base, under the name the app's parcelable records extend. */
typealias ParcelableBase = com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
