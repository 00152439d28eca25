/*
 * Defines three toolbar configurations under one sealed type, each both kotlinx-serializable and
 * hand-written Parcelable. Each subclass's writeToParcel writes its constructor fields in
 * declaration order. Nullable Ints go out as a 0/1 flag and then the value, and the enum goes out
 * by name. Its CREATOR must read back in exactly that order, so adding or reordering a field means
 * changing both methods together. The shared lazy properties derive resource ids from
 * backButtonStyle alone.
 */
package app.toolbar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.strings.DrawableResources
import app.strings.StringIds
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("ParcelCreator")
sealed class ToolbarConfig : Parcelable {

    abstract val backButtonStyle: ButtonStyle
    abstract val titleAppearance: Int?
    abstract val toolbarMenu: Int?

    val titleAppearanceRes: Int? by lazy {
        // Computed once on first access and cached. For NONE it yields null.
        when (backButtonStyle) {
            ButtonStyle.CLOSE -> DrawableResources.closeAppearance
            ButtonStyle.BACK -> DrawableResources.backAppearance
            else -> null
        }
    }

    /**
     * Chooses by the same style cases as titleAppearanceRes, but from StringIds. A CLOSE config
     * gives StringIds.closeMenu.
     */
    val toolbarMenuRes: Int? by lazy {
        when (backButtonStyle) {
            ButtonStyle.CLOSE -> StringIds.closeMenu
            ButtonStyle.BACK -> StringIds.backMenu
            else -> null
        }
    }

    /**
     * The Parcelable code stores this enum by name, so renaming a constant breaks reading
     * previously written parcels.
     */
    enum class ButtonStyle {
        NONE,
        BACK,
        CLOSE
    }

    @Serializable
    data class BackConfig(
        override val backButtonStyle: ButtonStyle = ButtonStyle.NONE,
        override val toolbarMenu: Int? = null
    ) : ToolbarConfig() {

        /**
         * This is declared in the body rather than the constructor, so the data class equals, copy
         * and toString ignore it. It is also not parcelled, so a recreated instance has null.
         */
        override var titleAppearance: Int? = null
            private set

        /**
         * For example, BACK with menu 7 writes "BACK", 1, 7, and with a null menu it writes
         * "BACK", 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(backButtonStyle.name)
            // A flag of 1 marks that the nullable value follows
            if (toolbarMenu == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(toolbarMenu)
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<BackConfig> = object : Parcelable.Creator<BackConfig> {

                // Kotlin evaluates arguments left to right, which keeps these reads in write
                // order. valueOf throws on an unknown name, and the !! throws if the string is
                // null.
                override fun createFromParcel(parcel: Parcel): BackConfig {
                    return BackConfig(
                        ButtonStyle.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<BackConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class AppearanceConfig(
        override val titleAppearance: Int? = null,
        override val backButtonStyle: ButtonStyle = ButtonStyle.NONE,
        override val toolbarMenu: Int? = null
    ) : ToolbarConfig() {

        /**
         * Writes the appearance flag and value, then the style name, then the menu flag and value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (titleAppearance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(titleAppearance)
            }
            parcel.writeString(backButtonStyle.name)
            if (toolbarMenu == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(toolbarMenu)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<AppearanceConfig> = object : Parcelable.Creator<AppearanceConfig> {

                // The last argument tests != 0 instead of == 0, but it gives the same result: flag
                // 0 means null.
                override fun createFromParcel(parcel: Parcel): AppearanceConfig {
                    return AppearanceConfig(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        ButtonStyle.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<AppearanceConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class TitledConfig(
        val title: String? = null,
        override val titleAppearance: Int? = null,
        override val backButtonStyle: ButtonStyle = ButtonStyle.NONE,
        override val toolbarMenu: Int? = null
    ) : ToolbarConfig() {

        /**
         * The title goes first through writeString, which accepts null. After it comes the same
         * layout as AppearanceConfig.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if (titleAppearance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(titleAppearance)
            }
            parcel.writeString(backButtonStyle.name)
            if (toolbarMenu == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(toolbarMenu)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TitledConfig> = object : Parcelable.Creator<TitledConfig> {

                // readString returns null for a title written as null, which restores the default.
                override fun createFromParcel(parcel: Parcel): TitledConfig {
                    return TitledConfig(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        ButtonStyle.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<TitledConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
