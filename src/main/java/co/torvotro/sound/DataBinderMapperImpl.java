/*
 * Maps the app's layout resources to their binding classes for the AndroidX data binding runtime.
 * A static table turns each R.layout id into a small local constant. getDataBinder switches on
 * that constant, checks the root view's tag against the expected "layout/<name>_0" string, and
 * builds the matching binding from the given component and view. getLayoutId goes the other way,
 * from a tag string back to the R.layout id, through a lazily loaded map, and convertBrIdToString
 * reads a one-entry BR name table. Both directions cover the same 42 layouts, so each layout needs
 * a constant, an entry in both tables and a switch case to resolve in both directions.
 */
package co.torvotro.sound;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import co.torvotro.sound.databinding.ActivityAddRequestBindingImpl;
import co.torvotro.sound.databinding.ActivityLoginBindingImpl;
import co.torvotro.sound.databinding.ActivityMainBindingImpl;
import co.torvotro.sound.databinding.ActivityPublicBindingImpl;
import co.torvotro.sound.databinding.ActivitySignUpBindingImpl;
import co.torvotro.sound.databinding.ActivitySongsQueueBindingImpl;
import co.torvotro.sound.databinding.DialogHeaderBindingImpl;
import co.torvotro.sound.databinding.DialogPlaylistAdditionBindingImpl;
import co.torvotro.sound.databinding.DialogPlaylistBindingImpl;
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBindingImpl;
import co.torvotro.sound.databinding.FragmentArtistBindingImpl;
import co.torvotro.sound.databinding.FragmentBrowseBindingImpl;
import co.torvotro.sound.databinding.FragmentBrowseMoreBindingImpl;
import co.torvotro.sound.databinding.FragmentDownloadsBindingImpl;
import co.torvotro.sound.databinding.FragmentHomeBindingImpl;
import co.torvotro.sound.databinding.FragmentLibraryBindingImpl;
import co.torvotro.sound.databinding.FragmentOfflineBindingImpl;
import co.torvotro.sound.databinding.FragmentPlaylistBindingImpl;
import co.torvotro.sound.databinding.FragmentProfileBindingImpl;
import co.torvotro.sound.databinding.FragmentRequestBindingImpl;
import co.torvotro.sound.databinding.FragmentRequestResponseBindingImpl;
import co.torvotro.sound.databinding.FragmentSearchBindingImpl;
import co.torvotro.sound.databinding.ItemAdsBindingImpl;
import co.torvotro.sound.databinding.ItemAlbumCardBindingImpl;
import co.torvotro.sound.databinding.ItemAlbumListBindingImpl;
import co.torvotro.sound.databinding.ItemArtistCardBindingImpl;
import co.torvotro.sound.databinding.ItemArtistListBindingImpl;
import co.torvotro.sound.databinding.ItemBrowseBindingImpl;
import co.torvotro.sound.databinding.ItemDialogBindingImpl;
import co.torvotro.sound.databinding.ItemFeaturedCardBindingImpl;
import co.torvotro.sound.databinding.ItemGenresBindingImpl;
import co.torvotro.sound.databinding.ItemLyricsBindingImpl;
import co.torvotro.sound.databinding.ItemOfflineDownloadsBindingImpl;
import co.torvotro.sound.databinding.ItemPagerSongsBindingImpl;
import co.torvotro.sound.databinding.ItemPlaylistsBindingImpl;
import co.torvotro.sound.databinding.ItemPublicSongBindingImpl;
import co.torvotro.sound.databinding.ItemRequestBindingImpl;
import co.torvotro.sound.databinding.ItemSectionBindingImpl;
import co.torvotro.sound.databinding.ItemSong2BindingImpl;
import co.torvotro.sound.databinding.ItemSongListBindingImpl;
import co.torvotro.sound.databinding.LayoutHeaderBarBindingImpl;
import co.torvotro.sound.databinding.LayoutRecyclerviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method answers with null or 0 for an id or tag it does not know, rather than
 * throwing. Exceptions come only from getDataBinder, when a known layout arrives with a missing or
 * mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants run from 1 to 42 with no gaps or repeats. 0 stays unused because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not one of
     * ours", so numbering from 0 would make the first layout look unknown. Duplicate values would
     * not compile, since duplicate case labels are rejected.
     */
    private static final int LAYOUT_ACTIVITYADDREQUEST = 1;
    private static final int LAYOUT_ACTIVITYLOGIN = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_ACTIVITYPUBLIC = 4;
    private static final int LAYOUT_ACTIVITYSIGNUP = 5;
    private static final int LAYOUT_ACTIVITYSONGSQUEUE = 6;
    private static final int LAYOUT_DIALOGHEADER = 7;
    private static final int LAYOUT_DIALOGPLAYLIST = 8;
    private static final int LAYOUT_DIALOGPLAYLISTADDITION = 9;
    private static final int LAYOUT_FRAGMENTALBUMPLAYLIST = 10;
    private static final int LAYOUT_FRAGMENTARTIST = 11;
    private static final int LAYOUT_FRAGMENTBROWSE = 12;
    private static final int LAYOUT_FRAGMENTBROWSEMORE = 13;
    private static final int LAYOUT_FRAGMENTDOWNLOADS = 14;
    private static final int LAYOUT_FRAGMENTHOME = 15;
    private static final int LAYOUT_FRAGMENTLIBRARY = 16;
    private static final int LAYOUT_FRAGMENTOFFLINE = 17;
    private static final int LAYOUT_FRAGMENTPLAYLIST = 18;
    private static final int LAYOUT_FRAGMENTPROFILE = 19;
    private static final int LAYOUT_FRAGMENTREQUEST = 20;
    private static final int LAYOUT_FRAGMENTREQUESTRESPONSE = 21;
    private static final int LAYOUT_FRAGMENTSEARCH = 22;
    private static final int LAYOUT_ITEMADS = 23;
    private static final int LAYOUT_ITEMALBUMCARD = 24;
    private static final int LAYOUT_ITEMALBUMLIST = 25;
    private static final int LAYOUT_ITEMARTISTCARD = 26;
    private static final int LAYOUT_ITEMARTISTLIST = 27;
    private static final int LAYOUT_ITEMBROWSE = 28;
    private static final int LAYOUT_ITEMDIALOG = 29;
    private static final int LAYOUT_ITEMFEATUREDCARD = 30;
    private static final int LAYOUT_ITEMGENRES = 31;
    private static final int LAYOUT_ITEMLYRICS = 32;
    private static final int LAYOUT_ITEMOFFLINEDOWNLOADS = 33;
    private static final int LAYOUT_ITEMPAGERSONGS = 34;
    private static final int LAYOUT_ITEMPLAYLISTS = 35;
    private static final int LAYOUT_ITEMPUBLICSONG = 36;
    private static final int LAYOUT_ITEMREQUEST = 37;
    private static final int LAYOUT_ITEMSECTION = 38;
    private static final int LAYOUT_ITEMSONG2 = 39;
    private static final int LAYOUT_ITEMSONGLIST = 40;
    private static final int LAYOUT_LAYOUTHEADERBAR = 41;
    /**
     * The highest constant equals the number of layouts, which is also the initial capacity of
     * both lookup tables. Keep the three in step when a layout is added or removed.
     */
    private static final int LAYOUT_LAYOUTRECYCLERVIEW = 42;
    /**
     * Keyed by R.layout resource id, with the local constants above as values. Sized 42 so the
     * static block can fill it without its backing arrays growing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

    static {
        // Static initialisers run in textual order, so the field above already exists when these
        // puts run. The table is filled once, when the class is first initialised, and after that
        // it is only read. Example: R.layout.item_song2 maps to 39, which selects the
        // ItemSong2BindingImpl case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_request, LAYOUT_ACTIVITYADDREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public, LAYOUT_ACTIVITYPUBLIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_songs_queue, LAYOUT_ACTIVITYSONGSQUEUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_header, LAYOUT_DIALOGHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playlist, LAYOUT_DIALOGPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playlist_addition, LAYOUT_DIALOGPLAYLISTADDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_playlist, LAYOUT_FRAGMENTALBUMPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist, LAYOUT_FRAGMENTARTIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse, LAYOUT_FRAGMENTBROWSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_more, LAYOUT_FRAGMENTBROWSEMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloads, LAYOUT_FRAGMENTDOWNLOADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request, LAYOUT_FRAGMENTREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_response, LAYOUT_FRAGMENTREQUESTRESPONSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ads, LAYOUT_ITEMADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_card, LAYOUT_ITEMALBUMCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_list, LAYOUT_ITEMALBUMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist_card, LAYOUT_ITEMARTISTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist_list, LAYOUT_ITEMARTISTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_browse, LAYOUT_ITEMBROWSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog, LAYOUT_ITEMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_card, LAYOUT_ITEMFEATUREDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_genres, LAYOUT_ITEMGENRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lyrics, LAYOUT_ITEMLYRICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offline_downloads, LAYOUT_ITEMOFFLINEDOWNLOADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pager_songs, LAYOUT_ITEMPAGERSONGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlists, LAYOUT_ITEMPLAYLISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_public_song, LAYOUT_ITEMPUBLICSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_request, LAYOUT_ITEMREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section, LAYOUT_ITEMSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song2, LAYOUT_ITEMSONG2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_list, LAYOUT_ITEMSONGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_bar, LAYOUT_LAYOUTHEADERBAR);
        // Each of the 42 R.layout ids appears here once. A layout left out of this block makes
        // getDataBinder return null for it, even if its switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview, LAYOUT_LAYOUTRECYCLERVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list has capacity 1 because exactly one dependency, the baseAdapters DataBinderMapperImpl, is added. A new
        // instance is created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is required because this class has the same simple name
        // DataBinderMapperImpl, so importing the other class would clash with the declaring class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up the name of a BR id in InnerBrLookup. Only id 0 is registered, and it maps to
     * "_all". SparseArray.get returns null for any other id, so callers get null, not an
     * exception. The first call also triggers InnerBrLookup's static initialisation.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Resolves an R.layout id to a binding for a single root view. Trace: internalId
     * R.layout.activity_login gives 2 from the table, and the view's tag must then be exactly
     * "layout/activity_login_0" before an ActivityLoginBindingImpl is built. A tag of
     * "layout/activity_main_0" with that same id throws IllegalArgumentException instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
        // An id missing from the table comes back as 0. That fails the guard and returns null
        // without touching the view, so an untagged view is accepted silently for unknown ids.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case. Because it is an Object, each
            // comparison calls equals on the string literal. That returns false for a tag of any
            // non-String type, which then leads to the throw rather than a ClassCastException.
            final Object tag = view.getTag();
            // This check runs before the switch, so a known layout with no tag fails here with
            // RuntimeException, not with that layout's IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, and none falls through. No
            // default is needed for stored values, because each of the 42 constants in
            // INTERNAL_LAYOUT_ID_LOOKUP has a case.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDREQUEST: {
                    // Tags are compared whole with equals. A tag that only shares a prefix, such
                    // as "layout/activity_add_request_1", does not match and reaches the throw
                    // below.
                    if ("layout/activity_add_request_0".equals(tag)) {
                        return new ActivityAddRequestBindingImpl(component, view);
                    }
                    // The message names the expected layout and echoes the tag actually received.
                    // That shows which tag the view carries when a view is paired with the wrong
                    // layout id.
                    throw new IllegalArgumentException("The tag for activity_add_request is invalid. Received: " + tag);
                }
                // A new binding object is constructed on every successful call, and nothing here
                // caches them. Two calls with the same view and id therefore yield two distinct
                // instances.
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // The component argument is passed unchanged to the constructor together with the
                // view. This method itself reads nothing from the view except its tag.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPUBLIC: {
                    if ("layout/activity_public_0".equals(tag)) {
                        return new ActivityPublicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_public is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new ActivitySignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSONGSQUEUE: {
                    if ("layout/activity_songs_queue_0".equals(tag)) {
                        return new ActivitySongsQueueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_songs_queue is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHEADER: {
                    if ("layout/dialog_header_0".equals(tag)) {
                        return new DialogHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_header is invalid. Received: " + tag);
                }
                // dialog_playlist and dialog_playlist_addition have separate constants and cases.
                // Because matching uses the whole string, "layout/dialog_playlist_addition_0" can
                // never satisfy this case even though it starts with the same name.
                case  LAYOUT_DIALOGPLAYLIST: {
                    if ("layout/dialog_playlist_0".equals(tag)) {
                        return new DialogPlaylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_playlist is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPLAYLISTADDITION: {
                    if ("layout/dialog_playlist_addition_0".equals(tag)) {
                        return new DialogPlaylistAdditionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_playlist_addition is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTALBUMPLAYLIST: {
                    if ("layout/fragment_album_playlist_0".equals(tag)) {
                        return new FragmentAlbumPlaylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_album_playlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTARTIST: {
                    if ("layout/fragment_artist_0".equals(tag)) {
                        return new FragmentArtistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBROWSE: {
                    if ("layout/fragment_browse_0".equals(tag)) {
                        return new FragmentBrowseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
                }
                // fragment_browse_more is its own case with constant 13. Its tag must carry the
                // full "browse_more" name, and a view tagged for fragment_browse is rejected here.
                case  LAYOUT_FRAGMENTBROWSEMORE: {
                    if ("layout/fragment_browse_more_0".equals(tag)) {
                        return new FragmentBrowseMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_browse_more is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOWNLOADS: {
                    if ("layout/fragment_downloads_0".equals(tag)) {
                        return new FragmentDownloadsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLIBRARY: {
                    if ("layout/fragment_library_0".equals(tag)) {
                        return new FragmentLibraryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOFFLINE: {
                    if ("layout/fragment_offline_0".equals(tag)) {
                        return new FragmentOfflineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLIST: {
                    if ("layout/fragment_playlist_0".equals(tag)) {
                        return new FragmentPlaylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREQUEST: {
                    if ("layout/fragment_request_0".equals(tag)) {
                        return new FragmentRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
                }
                // As with browse and browse_more, fragment_request_response is resolved only by
                // its own full tag. A view tagged "layout/fragment_request_0" sent with this id
                // throws.
                case  LAYOUT_FRAGMENTREQUESTRESPONSE: {
                    if ("layout/fragment_request_response_0".equals(tag)) {
                        return new FragmentRequestResponseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_request_response is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADS: {
                    if ("layout/item_ads_0".equals(tag)) {
                        return new ItemAdsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ads is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALBUMCARD: {
                    if ("layout/item_album_card_0".equals(tag)) {
                        return new ItemAlbumCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_album_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALBUMLIST: {
                    if ("layout/item_album_list_0".equals(tag)) {
                        return new ItemAlbumListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_album_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMARTISTCARD: {
                    if ("layout/item_artist_card_0".equals(tag)) {
                        return new ItemArtistCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_artist_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMARTISTLIST: {
                    if ("layout/item_artist_list_0".equals(tag)) {
                        return new ItemArtistListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_artist_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBROWSE: {
                    if ("layout/item_browse_0".equals(tag)) {
                        return new ItemBrowseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_browse is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDIALOG: {
                    if ("layout/item_dialog_0".equals(tag)) {
                        return new ItemDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEATUREDCARD: {
                    if ("layout/item_featured_card_0".equals(tag)) {
                        return new ItemFeaturedCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_featured_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGENRES: {
                    if ("layout/item_genres_0".equals(tag)) {
                        return new ItemGenresBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_genres is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLYRICS: {
                    if ("layout/item_lyrics_0".equals(tag)) {
                        return new ItemLyricsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lyrics is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMOFFLINEDOWNLOADS: {
                    if ("layout/item_offline_downloads_0".equals(tag)) {
                        return new ItemOfflineDownloadsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_offline_downloads is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAGERSONGS: {
                    if ("layout/item_pager_songs_0".equals(tag)) {
                        return new ItemPagerSongsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pager_songs is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPLAYLISTS: {
                    if ("layout/item_playlists_0".equals(tag)) {
                        return new ItemPlaylistsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_playlists is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPUBLICSONG: {
                    if ("layout/item_public_song_0".equals(tag)) {
                        return new ItemPublicSongBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_public_song is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREQUEST: {
                    if ("layout/item_request_0".equals(tag)) {
                        return new ItemRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSECTION: {
                    if ("layout/item_section_0".equals(tag)) {
                        return new ItemSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_section is invalid. Received: " + tag);
                }
                // Constants follow the alphabetical order of the layout names. item_song2 gets 39,
                // ahead of item_song_list's 40, because '2' sorts before '_'. The order has no
                // effect on behaviour, since the switch matches by value only.
                case  LAYOUT_ITEMSONG2: {
                    if ("layout/item_song2_0".equals(tag)) {
                        return new ItemSong2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_song2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSONGLIST: {
                    if ("layout/item_song_list_0".equals(tag)) {
                        return new ItemSongListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_song_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHEADERBAR: {
                    if ("layout/layout_header_bar_0".equals(tag)) {
                        return new LayoutHeaderBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_bar is invalid. Received: " + tag);
                }
                // This is the last case. A layout added after it also needs a constant, an entry
                // in INTERNAL_LAYOUT_ID_LOOKUP and an entry in InnerLayoutIdLookup, or it resolves
                // in only one direction.
                case  LAYOUT_LAYOUTRECYCLERVIEW: {
                    if ("layout/layout_recyclerview_0".equals(tag)) {
                        return new LayoutRecyclerviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the table, because every known constant either returns or
        // throws inside the switch. A null result means this mapper has no binding for the id.
        return null;
    }

    /**
     * Reverse lookup from a root view tag to its R.layout id. Example: "layout/fragment_home_0"
     * yields R.layout.fragment_home, while "layout/fragment_home" without the suffix, or any other
     * unknown string, yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before InnerLayoutIdLookup is referenced, so that class is not
        // initialised just to answer a null.
        if (tag == null) {
            return 0;
        }
        // The result is held as Integer because a miss returns null, and unboxing it straight into
        // an int would throw NullPointerException. The ternary turns a miss into 0, matching the
        // "unknown" answer of the other lookups.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for a binding built from several root views, with the tag read from the first. No
     * layout here has a case in this form, so it returns null for every input that does not throw.
     * For a known id it still throws RuntimeException when views[0] has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
        // Returning early for a null or empty array means views[0] is never read from an empty
        // array, so no ArrayIndexOutOfBoundsException arises.
        if(views == null || views.length == 0) {
            return null;
        }
        // This is the same guard as the single-view form. Unknown ids give 0 and skip the tag
        // check entirely, returning null even when views[0] is untagged.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. Tags on later elements of the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Holds BR id names for convertBrIdToString. As a static nested class, it is initialised only
     * when its field is first read, not when DataBinderMapperImpl itself loads. It has capacity 2
     * but only one entry.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is the only BR id registered. convertBrIdToString therefore names no other
            // binding variable and returns null for everything else.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout map for getLayoutId, initialised lazily on first access in the same way as
     * InnerBrLookup. Its 42 keys are the same strings getDataBinder compares against. A tag
     * accepted there therefore resolves here to the same R.layout id that selected its case.
     */
    private static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 42 becomes a 64-slot table. With the default 0.75 load factor its
         * resize threshold is 48, so the 42 puts below never trigger a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

        static {
            // Each key is "layout/" plus the layout name plus "_0", the same literal the matching
            // getDataBinder case tests. A key that drifts from that literal breaks the round trip
            // between tag and id for its layout.
            sKeys.put("layout/activity_add_request_0", co.torvotro.sound.R.layout.activity_add_request);
            sKeys.put("layout/activity_login_0", co.torvotro.sound.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", co.torvotro.sound.R.layout.activity_main);
            sKeys.put("layout/activity_public_0", co.torvotro.sound.R.layout.activity_public);
            sKeys.put("layout/activity_sign_up_0", co.torvotro.sound.R.layout.activity_sign_up);
            sKeys.put("layout/activity_songs_queue_0", co.torvotro.sound.R.layout.activity_songs_queue);
            sKeys.put("layout/dialog_header_0", co.torvotro.sound.R.layout.dialog_header);
            sKeys.put("layout/dialog_playlist_0", co.torvotro.sound.R.layout.dialog_playlist);
            sKeys.put("layout/dialog_playlist_addition_0", co.torvotro.sound.R.layout.dialog_playlist_addition);
            sKeys.put("layout/fragment_album_playlist_0", co.torvotro.sound.R.layout.fragment_album_playlist);
            sKeys.put("layout/fragment_artist_0", co.torvotro.sound.R.layout.fragment_artist);
            sKeys.put("layout/fragment_browse_0", co.torvotro.sound.R.layout.fragment_browse);
            sKeys.put("layout/fragment_browse_more_0", co.torvotro.sound.R.layout.fragment_browse_more);
            sKeys.put("layout/fragment_downloads_0", co.torvotro.sound.R.layout.fragment_downloads);
            sKeys.put("layout/fragment_home_0", co.torvotro.sound.R.layout.fragment_home);
            sKeys.put("layout/fragment_library_0", co.torvotro.sound.R.layout.fragment_library);
            sKeys.put("layout/fragment_offline_0", co.torvotro.sound.R.layout.fragment_offline);
            sKeys.put("layout/fragment_playlist_0", co.torvotro.sound.R.layout.fragment_playlist);
            sKeys.put("layout/fragment_profile_0", co.torvotro.sound.R.layout.fragment_profile);
            sKeys.put("layout/fragment_request_0", co.torvotro.sound.R.layout.fragment_request);
            sKeys.put("layout/fragment_request_response_0", co.torvotro.sound.R.layout.fragment_request_response);
            sKeys.put("layout/fragment_search_0", co.torvotro.sound.R.layout.fragment_search);
            sKeys.put("layout/item_ads_0", co.torvotro.sound.R.layout.item_ads);
            sKeys.put("layout/item_album_card_0", co.torvotro.sound.R.layout.item_album_card);
            sKeys.put("layout/item_album_list_0", co.torvotro.sound.R.layout.item_album_list);
            sKeys.put("layout/item_artist_card_0", co.torvotro.sound.R.layout.item_artist_card);
            sKeys.put("layout/item_artist_list_0", co.torvotro.sound.R.layout.item_artist_list);
            sKeys.put("layout/item_browse_0", co.torvotro.sound.R.layout.item_browse);
            sKeys.put("layout/item_dialog_0", co.torvotro.sound.R.layout.item_dialog);
            sKeys.put("layout/item_featured_card_0", co.torvotro.sound.R.layout.item_featured_card);
            sKeys.put("layout/item_genres_0", co.torvotro.sound.R.layout.item_genres);
            sKeys.put("layout/item_lyrics_0", co.torvotro.sound.R.layout.item_lyrics);
            sKeys.put("layout/item_offline_downloads_0", co.torvotro.sound.R.layout.item_offline_downloads);
            sKeys.put("layout/item_pager_songs_0", co.torvotro.sound.R.layout.item_pager_songs);
            sKeys.put("layout/item_playlists_0", co.torvotro.sound.R.layout.item_playlists);
            sKeys.put("layout/item_public_song_0", co.torvotro.sound.R.layout.item_public_song);
            sKeys.put("layout/item_request_0", co.torvotro.sound.R.layout.item_request);
            sKeys.put("layout/item_section_0", co.torvotro.sound.R.layout.item_section);
            sKeys.put("layout/item_song2_0", co.torvotro.sound.R.layout.item_song2);
            sKeys.put("layout/item_song_list_0", co.torvotro.sound.R.layout.item_song_list);
            sKeys.put("layout/layout_header_bar_0", co.torvotro.sound.R.layout.layout_header_bar);
            // This is the last entry. All keys are distinct, so the map holds exactly 42 entries
            // when the block finishes, one per layout constant.
            sKeys.put("layout/layout_recyclerview_0", co.torvotro.sound.R.layout.layout_recyclerview);
        }
    }
}
