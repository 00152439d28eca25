/*
 * Builds a support page as a composable lambda that reads four contact strings from resources and
 * shows one section for each string that is not empty. Each section stacks a description text and
 * a button in a column whose descendants are merged for accessibility. The website, documentation
 * and Discord sections open their string as a URL through the current Context, while the email
 * section passes the address and a subject string to an email chooser. The order of the checks
 * fixes the on-screen order: website, documentation, Discord, then email. No state is kept between
 * compositions; each value is read from resources again on every composition.
 */
package app.scaffold

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.button.ItemState
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.flow5.openUrl
import app.flow5.sendEmailChooser
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

object SupportScreen {
    /**
     * contentLambda is a value, not a function, so callers invoke it inside a composition; it
     * needs one because it reads LocalContext and string resources.
     */
    val contentLambda: @Composable () -> Unit = @Composable {
            // The Context is read once per composition and captured by the click callbacks below,
            // which run later, outside composition.
            val context: Context = LocalContext.current

            // An empty value here hides its whole section; for example, an empty support_discord
            // string leaves only the website, documentation and email sections on screen.
            val supportEmaillocal: String = stringResource(id = StringIds.support_email)
            val supportWebsite: String = stringResource(id = StringIds.support_website)
            val supportDocumentation: String = stringResource(id = StringIds.support_documentation)
            val supportDiscord: String = stringResource(id = StringIds.support_discord)


            // Sections sit 24 dp apart, while the text and button inside each section use 12 dp.
            Column(
                verticalArrangement = Arrangement.spacedBy(space = AppDimensions.sizeDp24),
                horizontalAlignment = Alignment.Start,
            ) {
                // The intro is shown even when all four contact strings are empty.
                Text(
                    text = stringResource(id = StringIds.support_intro),
                    style = AppTheme.typography.leadStyle(),
                )

                if (supportWebsite.isNotEmpty()) {
                    // mergeDescendants makes accessibility services treat the description and the
                    // button as one node; the empty lambda adds no properties of its own.
                    Column(modifier = Modifier.semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(space = AppDimensions.sizeDp12),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Both strings are read inside the if, so they are only looked up when the
                        // section is shown.
                        val websiteTitle: String = stringResource(id = StringIds.website_title)
                        val websiteDescription: String = stringResource(id = StringIds.website_description)
                        // The visible text is the description, but the semantics block replaces
                        // its accessibility text with the title, so a screen reader announces the
                        // title for this element.
                        Text(
                            text = websiteDescription,
                            modifier = Modifier.semantics { text = AnnotatedString(text = websiteTitle) },
                            style = AppTheme.typography.bodyStyle(),
                        )

                        // The button label is the URL itself; the tag is fetched from StringLookup
                        // by a fixed id that differs per section, and the state is always ENABLED.
                        LoadingButton(item = TaggedItem(
                                text = supportWebsite,
                                tag = StringLookup.get(28718),
                                state = ItemState.ENABLED,
                            ) {
                                // The link opened is exactly the string shown on the button.
                                context.openUrl(supportWebsite)
                            },
                            size = WindowSizeClass.Small,
                        )
                            
                    }


                }

                // Same layout as the website section; only the resource ids, the tag id and the
                // target string differ.
                if (supportDocumentation.isNotEmpty()) {
                    Column(modifier = Modifier.semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(space = AppDimensions.sizeDp12),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val documentationTitle: String = stringResource(id = StringIds.documentation_title)
                        val documentationDescription: String = stringResource(id = StringIds.documentation_description)
                        Text(
                            text = documentationDescription,
                            modifier = Modifier.semantics { text = AnnotatedString(text = documentationTitle) },
                            style = AppTheme.typography.bodyStyle(),
                        )

                        LoadingButton(item = TaggedItem(
                                text = supportDocumentation,
                                tag = StringLookup.get(28719),
                                state = ItemState.ENABLED,
                            ) {
                                context.openUrl(supportDocumentation)
                            },
                            size = WindowSizeClass.Small,
                        )
                    }
                }

                // Same layout again, driven by the Discord strings.
                if (supportDiscord.isNotEmpty()) {
                    Column(modifier = Modifier.semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(space = AppDimensions.sizeDp12),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val discordTitle: String = stringResource(id = StringIds.discord_title)
                        val discordDescription: String = stringResource(id = StringIds.discord_description)
                        Text(
                            text = discordDescription,
                            modifier = Modifier.semantics { text = AnnotatedString(text = discordTitle) },
                            style = AppTheme.typography.bodyStyle(),
                        )

                        LoadingButton(item = TaggedItem(
                                text = supportDiscord,
                                tag = StringLookup.get(28720),
                                state = ItemState.ENABLED,
                            ) {
                                context.openUrl(supportDiscord)
                            },
                            size = WindowSizeClass.Small,
                        )
                    }
                }

                // Unlike the other sections, the description here has no semantics override, so it
                // is read aloud as displayed.
                if (supportEmaillocal.isNotEmpty()) {
                    Column(modifier = Modifier.semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.spacedBy(space = AppDimensions.sizeDp12),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Read during composition because stringResource cannot run inside the
                        // click callback; the callback uses this captured value as the subject.
                        val title: String = stringResource(id = StringIds.email_subject)
                        Text(
                            text = stringResource(id = StringIds.email_description),
                            style = AppTheme.typography.bodyStyle(),
                        )

                        // The button label shows the email address itself.
                        LoadingButton(item = TaggedItem(
                                text = supportEmaillocal,
                                tag = StringLookup.get(28721),
                                state = ItemState.ENABLED,
                            ) {
                                // Hands the address and the subject string to sendEmailChooser on
                                // the captured Context instead of opening a URL.
                                context.sendEmailChooser(
                                    address = supportEmaillocal,
                                    title = title,
                                )
                            },
                            size = WindowSizeClass.Small,
                        )
                    }
                }




            }
        }
}
