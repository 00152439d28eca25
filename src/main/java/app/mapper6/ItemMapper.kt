package app.mapper6

import app.model10.Proposal
import app.model8.Post

/** Converts a proposal into the post model. */
fun Proposal.toModel(): Post = Post(
    contract = contract.toModel(),
    footer = footer,
    tagList = summary.map { it.toModel() },
    terms = termsAndConditions.map { it },
    title = title,
)
