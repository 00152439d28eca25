/*
 * Builds the FileChooserDelegate child that RegistrationFlow and UsernamePasswordFlow attach. Its
 * URI is the flow_path string resource resolved against the primary endpoint URI. It is shown as a
 * plain dialog in the flow_container layout, with a titled toolbar whose back button closes, and
 * it reports to the given exit callback.
 */
package app.flow14

import android.app.Activity
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow5.getUri
import app.flow9.resolveAgainst
import app.strings.BoolIds
import app.strings.LayoutIds3
import app.strings.StringIds
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig

abstract class ActivityModelFactory {
    companion object {
        fun createFlow(exitCallback: FileChooserDelegate.ExitCallback, activity: Activity): FileChooserDelegate {
            val uri = activity.getUri(StringIds.flow_path).resolveAgainst(Endpoints.instance.primaryUri)
            // When flow_action_hidden is true the labelled action button starts disabled;
            // otherwise it starts enabled.
            val hideAction = activity.resources.getBoolean(BoolIds.flow_action_hidden)

            return FileChooserDelegate(
                activity, uri,
                DialogConfig.PlainDialogConfig(LayoutIds3.flow_container,
                    ToolbarConfig.TitledConfig(activity.getString(StringIds.flow_title),
                        backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE
                    ),
                    ToolbarAction.LabelledButton(StringIds.flow_action_label, enabledByDefault = !hideAction)),
                exitCallback = exitCallback
            )
        }
    }
}
