package app.checkbox.callbacks

/**
 * 交互回调：选择、取消、确认、变化、长按、松手、悬停、焦点、删除、重试、刷新
 */
data class ItemCallbacks(
    val onSelect: (String) -> Unit,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val onChange: (String) -> Unit,
    val onLongPress: () -> Unit,
    val onRelease: () -> Unit,
    val onHover: () -> Unit,
    val onFocus: (Boolean) -> Unit,
    val onDelete: (String) -> Unit,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit
)
