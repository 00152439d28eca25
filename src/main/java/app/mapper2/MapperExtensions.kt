package app.mapper2

import app.domain.Basket
import app.domain.DocumentLink
import app.domain.EndpointList
import app.domain.FillSummary
import app.domain.PageRepository
import app.domain.QuestionnaireType
import app.domain.Side
import app.domain.Summary
import app.finance.BankAccount2
import app.model10.Choice2
import app.model10.ExplanationItems
import app.model10.InvestmentImpact
import app.model10.PayloadModelT5
import app.model10.Position
import app.model10.ProductBundle
import app.model10.ResourceLink
import app.model10.StringEnum

// The mappers of this package as extensions, as the flows call them.

internal fun PayloadModelT5.mapDocuments(): List<Summary> = DocumentMapper.mapDocuments(this)

internal fun ProductBundle.mapGroup(): Basket = GroupMapper.mapGroup(this)

internal fun PageRepository.toApiStatus(): StringEnum = StatusMapper.toApiStatus(this)

internal fun Side.toSide(): Choice2 = ProductMapper.toSide(this)

internal fun InvestmentImpact.mapSection(): FillSummary = SectionMapper.mapSection(this)

internal fun ExplanationItems.toDocument(): EndpointList = DocumentMapper2.toDocument(this)

internal fun ResourceLink.mapTypeEntry(): DocumentLink = DocumentTypeMapper.mapTypeEntry(this)

/** A fund of the beneficiary flow as the account row its picker lists, by [DocumentMapper.toModel]. */
internal fun Summary.toCatalogItem(): BankAccount2 = DocumentMapper.toModel(this)

/** The questionnaire a fund position asks for, as [FilterMapper.mapLabel] reads it. */
internal fun Position.mapLabel(): QuestionnaireType? = FilterMapper.mapLabel(this)
