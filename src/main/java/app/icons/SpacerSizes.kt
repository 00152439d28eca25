package app.icons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimensions

/**
 * Each spacer is a square of the named AppDimensions size, so it gives the same gap in a Row or a
 * Column. The caller's modifier comes first in the chain, so a size it sets wins over the fixed
 * one.
 */
@Composable
fun spacerSizeDp32(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp32)))

@Composable
fun spacerSizeDp24(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp24)))

@Composable
fun spacerSizeDp16(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp16)))

@Composable
fun spacerSizeDp48(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp48)))

@Composable
fun spacerSizeDp12(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp12)))

@Composable
fun spacerSizeDp56(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp56)))

@Composable
fun spacerSizeDp8(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp8)))

@Composable
fun spacerSizeDp64(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp64)))

@Composable
fun spacerSizeDp4(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp4)))

@Composable
fun spacerSizeDp2(modifier: Modifier = Modifier) = Spacer(modifier.then(Modifier.size(AppDimensions.sizeDp2)))
