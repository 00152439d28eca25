package app.loading;

/**
 * The options a {@code app.fetch2.Fetcher.Factory} is given for one request. No member of them is
 * read by the fetchers.
 */
public interface Options {
}
