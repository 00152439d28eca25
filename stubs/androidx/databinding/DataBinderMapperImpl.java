// Stand-in for the mapper that the databinding compiler generates into an app
// (androidx.databinding.DataBinderMapperImpl); no build step generates it here. It names, for each
// generated binding class of this app that inflates a layout, the class that binds it, and for
// each layout that is only included in another, the generated class that binds it.
package androidx.databinding;

import java.util.HashMap;
import java.util.Map;

/** Generated binding classes of the app and the concrete classes that bind their layouts. */
final class DataBinderMapperImpl {
    private static final Map<String, String> CONCRETE = new HashMap<>();
    private static final Map<String, String> INCLUDED = new HashMap<>();

    static {
        put("app.ui.binding.ActionRowBinding", "app.ui.binding.ActionRowBindingImpl");
        put("app.ui.binding.ButtonLayoutBinding", "app.ui.binding.SimpleButtonBinding");
        put("app.ui.binding.ButtonRowBinding", "app.ui.binding.ButtonRowBindingImpl");
        put("app.ui.binding.CardActionBinding", "app.ui.binding.ButtonPanelBindingImpl");
        put("app.ui.binding.CardBinding", "app.ui.binding.CardLayoutBinding");
        put("app.ui.binding.ChoiceBarBinding", "app.ui.binding.ChoiceBarBindingImpl");
        put("app.ui.binding.ConstrainedTextsBinding", "app.ui.binding.ConstrainedTextBinding");
        put("app.ui.binding.ContentBinding", "app.ui.binding.ItemContentBinding");
        put("app.ui.binding.DetailBinding", "app.ui.binding.DetailBindingImpl");
        put("app.ui.binding.DetailBinding2", "app.ui.binding.DetailBindingImpl2");
        put("app.ui.binding.DetailFormBinding", "app.ui.binding.DetailFormBindingImpl");
        put("app.ui.binding.DialogItemBinding", "app.ui.binding.DialogItemBindingImpl");
        put("app.ui.binding.FlagsBinding", "app.ui.binding.ShoutBindingImpl");
        put("app.ui.binding.FormScreenBinding", "app.ui.binding.FormScreenBindingImpl");
        put("app.ui.binding.IconPairBinding", "app.ui.binding.IconPairBindingImpl");
        put("app.ui.binding.ItemBaseBinding", "app.ui.binding.ItemDetailBinding");
        put("app.ui.binding.ItemCardBinding", "app.ui.binding.ItemCompactBinding");
        put("app.ui.binding.ItemDetailBinding2", "app.ui.binding.ItemDetailBindingImpl");
        put("app.ui.binding.LoadingScreenBinding", "app.ui.binding.SearchPanelBinding");
        put("app.ui.binding.MainScreenBinding", "app.ui.binding.RefreshableScreenBinding");
        put("app.ui.binding.MainScreenBinding2", "app.ui.binding.MainScreenBindingImpl");
        put("app.ui.binding.NameLabelBinding", "app.ui.binding.TextOnlyBinding");
        put("app.ui.binding.NamedItemBinding", "app.ui.binding.NamedButtonBinding");
        put("app.ui.binding.PdfBaseBinding", "app.ui.binding.PdfViewBinding");
        put("app.ui.binding.PickerBinding", "app.ui.binding.PickerBindingImpl");
        put("app.ui.binding.ProductItemBinding", "app.ui.binding.ItemBindingImpl");
        put("app.ui.binding.ScrollContentBinding", "app.ui.binding.ScrollDetailBinding");
        put("app.ui.binding.SelectableCardBinding", "app.ui.binding.ImageTextBinding");
        put("app.ui.binding.SettingsBinding", "app.ui.binding.SettingsBindingImpl");
        put("app.ui.binding.SingleTextBinding", "app.ui.binding.SubtitleBinding");
        put("app.ui.binding.SubtitleTextBinding", "app.ui.binding.SubtitleTextBindingImpl");
        put("app.ui.binding.SummaryBinding", "app.ui.binding.SummaryBindingImpl");
        put("app.ui.binding.SwitchTextBinding", "app.ui.binding.SwitchTextBindingImpl");
        put("app.ui.binding.TextSettersBinding", "app.ui.binding.LabeledTextBinding");
        put("app.ui.binding.TitleItemBinding", "app.ui.binding.TitleButtonBinding");
        put("app.ui.binding.TitleTextBinding", "app.ui.binding.TitleTextBindingImpl");
        put("app.ui.binding.ToolbarBinding", "app.ui.binding.ArticleBindingImpl");
        put("app.ui.binding.ToolbarBinding2", "app.ui.binding.ToolbarBindingImpl");
        put("app.ui.binding.ToolbarLayoutBinding", "app.ui.binding.ActionsPanelBindingImpl");

        INCLUDED.put("included_content", "app.ui.binding.DetailBinding2");
    }

    private DataBinderMapperImpl() {
    }

    /** The concrete binding class name for {@code generatedClass}, or null when it has none. */
    static String concreteClassOf(String generatedClass) {
        return CONCRETE.get(generatedClass);
    }

    /** The generated binding class of the layout named {@code layoutName} that is only included, or null. */
    static String includedClassOf(String layoutName) {
        return INCLUDED.get(layoutName);
    }

    private static void put(String generatedClass, String concreteClass) {
        CONCRETE.put(generatedClass, concreteClass);
    }
}
