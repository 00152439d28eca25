package app.mapper2

import app.domain.Basket
import app.domain.PageRepository
import app.domain.Side
import app.domain.Summary
import app.model10.Choice2
import app.model10.PayloadModelT5
import app.model10.ProductBundle
import app.model10.StringEnum

// The mappers of this package as extensions, as the flows call them.

internal fun PayloadModelT5.mapDocuments(): List<Summary> = DocumentMapper.mapDocuments(this)

internal fun ProductBundle.mapGroup(): Basket = GroupMapper.mapGroup(this)

internal fun PageRepository.toApiStatus(): StringEnum = StatusMapper.toApiStatus(this)

internal fun Side.toSide(): Choice2 = ProductMapper.toSide(this)
