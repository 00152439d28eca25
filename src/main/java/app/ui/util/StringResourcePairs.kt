package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Pairs whose resource is an empty string are dropped; the rest keep their order.
 */
@Composable
fun nonEmptyResourceList(pairs: Array<out Pair<String, Int>>): ImmutableList<Pair<String, String>> = pairs
    .map { (label, resId) -> label to stringResource(resId) }
    .filter { (_, value) -> value.isNotEmpty() }
    .toImmutableList()

/**
 * With duplicate labels, toMap keeps the last value.
 */
@Composable
fun resourceMap(vararg pairs: Pair<String, Int>): Map<String, String> = nonEmptyResourceList(arrayOf(*pairs)).toMap()

/**
 * [resourceMap] for keys of any type: pairs whose resource is an empty string are dropped, and
 * with duplicate keys the last value is kept.
 */
@Composable
fun <K> stringResourceMap(vararg pairs: Pair<K, Int>): Map<K, String> = pairs
    .map { (key, resId) -> key to stringResource(resId) }
    .filter { (_, value) -> value.isNotEmpty() }
    .toMap()
