package app.mapper6

import app.model10.Proposal
import app.model8.Post

/** Converts a proposal into the post model. */
fun Proposal.toModel(): Post = Post(
    link = contract.toModel(),
    title = footer,
    tags = summary.map { it.toModel() },
    images = termsAndConditions.map { it },
    description = title,
)
