/*
 * Shows a swipeable stack of drawable cards for one category picked by the caller, plus a
 * custom-tag mode that shows one card per saved tag and opens an editor for a new one. onCreate
 * reads the "pos" and "name" intent extras and loads four interstitial ads, giving a showing
 * listener only to the one that matches the position. It then wires the back button and loads
 * saved tags through TagStore to size selectedCards. A Handler waits 200 ms before choosing which
 * Integer array of drawable ids to hand to CardAdapter, which the CardStackView displays. The card
 * arrays, position, selectedCards and tagStore are static, so they are shared by every instance,
 * and each onCreate overwrites the mutable ones.
 */
package com.valridor.getmachinelikespro.Pride_Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valridor.getmachinelikespro.AdConfig;
import com.valridor.getmachinelikespro.AdHelper;
import com.valridor.getmachinelikespro.R;
import com.valridor.getmachinelikespro.Pride_CardLib.CardStackView;
import com.valridor.getmachinelikespro.adapter.CardAdapter;
import com.valridor.getmachinelikespro.tags.CustomTag;
import com.valridor.getmachinelikespro.tags.TagStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each launch is driven by its intent: "pos" chooses the card set (0 to 21) and "name" the title.
 * Every view lookup assumes activity_hashtaglist_pride defines the ids used below.
 */
public class HashTag_Activity extends AppCompatActivity {


    /**
     * Renders whatever list cardAdapter holds; it gets its adapter in onCreate before any cards
     * exist.
     */
    private CardStackView cardStack;
    /**
     * Its list is set once per launch from the delayed runnable, or never when position is outside
     * 0 to 21.
     */
    private CardAdapter cardAdapter;
    /**
     * Each cardSet array lists drawable ids for one position, and the number word in the name is
     * that position: the runnable below shows cardSetTen for position 10. Sizes range from 3
     * entries (cardSetThirteen) to 19 (cardSetThree). A set longer than the ten distinct drawables
     * repeats them from the start.
     */
    public static Integer[] cardSetTen;
    public static Integer[] cardSetFourteen;
    public static Integer[] cardSetThree;
    public static Integer[] cardSetThirteen;
    public static Integer[] cardSetNine;
    public static Integer[] cardSetOne;
    public static Integer[] cardSetFive;
    public static Integer[] cardSetNineteen;
    public static Integer[] cardSetFifteen;
    public static Integer[] cardSetEight;
    public static Integer[] cardSetFour;
    public static Integer[] cardSetEleven;
    public static Integer[] cardSetEighteen;
    public static Integer[] cardSetTwenty;
    public static Integer[] cardSetZero;
    public static Integer[] cardSetTwelve;
    public static Integer[] cardSetSeventeen;
    public static Integer[] cardSetSix;
    public static Integer[] cardSetSixteen;
    public static Integer[] cardSetSeven;
    public static Integer[] cardSetTwo;
    /**
     * Pool for custom-tag mode: entry i is the card shown for the i-th saved tag.
     */
    public static Integer[] allCards;

    /**
     * Rebuilt in each onCreate with one entry per saved tag, copied from the front of allCards; it
     * is shown only for position 21.
     */
    public static Integer[] selectedCards;

    static {
        // The static initializer runs once when the class loads, so all arrays exist before the
        // first onCreate reads them.
        HashTag_Activity.cardSetTen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray

        };
        HashTag_Activity.cardSetFourteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal

        };
        // 19 entries: the ten distinct drawables, then the first nine again, ending at green.
        HashTag_Activity.cardSetThree = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green

        };
        HashTag_Activity.cardSetThirteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama

        };
        HashTag_Activity.cardSetNine = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green

        };
        HashTag_Activity.cardSetOne = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal

        };
        HashTag_Activity.cardSetFive = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama

        };
        HashTag_Activity.cardSetNineteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo

        };
        HashTag_Activity.cardSetFifteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal

        };
        HashTag_Activity.cardSetEight = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green

        };
        HashTag_Activity.cardSetFour = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow

        };
        HashTag_Activity.cardSetEleven = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green

        };
        // Unlike its neighbours, this set skips dark_green and shevaliyo and goes blue, yellow,
        // rama, ratalu, purpal.
        HashTag_Activity.cardSetEighteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.ratalu,
                R.drawable.purpal

        };
        HashTag_Activity.cardSetTwenty = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray

        };
        HashTag_Activity.cardSetZero = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink

        };
        HashTag_Activity.cardSetTwelve = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink

        };
        HashTag_Activity.cardSetSeventeen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green

        };
        HashTag_Activity.cardSetSix = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green

        };
        HashTag_Activity.cardSetSixteen = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green

        };
        HashTag_Activity.cardSetSeven = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray

        };
        HashTag_Activity.cardSetTwo = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray

        };
        // Three full cycles of the ten drawables plus blue through ratalu, for 36 entries;
        // selectedCards copies from the front of this array.
        HashTag_Activity.allCards = new Integer[]{

                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu,
                R.drawable.purpal,
                R.drawable.gray,
                R.drawable.green,
                R.drawable.pink,
                R.drawable.blue,
                R.drawable.yellow,
                R.drawable.rama,
                R.drawable.dark_green,
                R.drawable.shevaliyo,
                R.drawable.ratalu

        };
    }

    /**
     * One interstitial each for positions 4, 8, 11 and 15. All four are requested on every launch,
     * but only the one for the current position gets a listener that displays it.
     */
    InterstitialAd adAtFour;
    InterstitialAd adAtEight;
    InterstitialAd adAtEleven;
    InterstitialAd adAtFifteen;
    /**
     * Category index from the "pos" extra; it is overwritten by each onCreate and read later by
     * the delayed runnable.
     */
    public static int position;
    ImageView backButton;
    ImageView addButton;
    String title;
    TextView titleText;
    TextView hintText;
    RelativeLayout emptyView;

    /**
     * Rebuilt on each onCreate over the app files directory with the name "custom_tag".
     */
    public static TagStore tagStore;

    /**
     * Replaced by tagStore.getTags() in onCreate. Its size fixes the length of selectedCards,
     * whether the empty view shows and the 30-tag check.
     */
    List<CustomTag> customTags = new ArrayList<CustomTag>();

    /**
     * Value passed to the custom card editor. It is reset to 0 when position 21 is set up and
     * cycled from 0 to 5 by the add button.
     */
    int cardIndex;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        this.setContentView(R.layout.activity_hashtaglist_pride);

        View rootView = getWindow().getDecorView().getRootView();
        AdHelper.setupAds(getApplicationContext(), rootView);

        // Each interstitial is built, given AdConfig.adUnitId and asked to load at once; loading
        // starts here, before any listener is attached below.
        this.adAtFour = new InterstitialAd(this);
        this.adAtFour.setAdUnitId(AdConfig.adUnitId);
        this.adAtFour.loadAd(new AdRequest.Builder().build());
        this.adAtEight = new InterstitialAd(this);
        this.adAtEight.setAdUnitId(AdConfig.adUnitId);
        this.adAtEight.loadAd(new AdRequest.Builder().build());
        this.adAtEleven = new InterstitialAd(this);
        this.adAtEleven.setAdUnitId(AdConfig.adUnitId);
        this.adAtEleven.loadAd(new AdRequest.Builder().build());
        this.adAtFifteen = new InterstitialAd(this);
        this.adAtFifteen.setAdUnitId(AdConfig.adUnitId);
        this.adAtFifteen.loadAd(new AdRequest.Builder().build());
        Intent intent = this.getIntent();
        // A missing "pos" falls back to 0, which shows cardSetZero and arms none of the four ads.
        HashTag_Activity.position = intent.getIntExtra("pos", 0);
        // position is read from the intent first, so only the interstitial of this screen's
        // position gets a listener that shows it.
        if (HashTag_Activity.position == 4) {
            this.adAtFour.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    // A failed load falls back to AdHelper.showAd with the application context.
                    // The same pattern repeats for positions 8, 11 and 15.
                    super.onAdFailedToLoad(errorCode);
                    AdHelper.showAd(getApplicationContext());
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, with isLoaded checked first.
                    if (HashTag_Activity.this.adAtFour.isLoaded()) {
                        HashTag_Activity.this.adAtFour.show();
                    }
                }
            });
        }
        if (HashTag_Activity.position == 8) {
            this.adAtEight.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHelper.showAd(getApplicationContext());
                }

                @Override
                public void onAdLoaded() {
                    if (HashTag_Activity.this.adAtEight.isLoaded()) {
                        HashTag_Activity.this.adAtEight.show();
                    }
                }
            });
        }
        if (HashTag_Activity.position == 11) {
            this.adAtEleven.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHelper.showAd(getApplicationContext());
                }

                @Override
                public void onAdLoaded() {
                    if (HashTag_Activity.this.adAtEleven.isLoaded()) {
                        HashTag_Activity.this.adAtEleven.show();
                    }
                }
            });
        }
        if (HashTag_Activity.position == 15) {
            this.adAtFifteen.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(final int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdHelper.showAd(getApplicationContext());
                }

                @Override
                public void onAdLoaded() {
                    if (HashTag_Activity.this.adAtFifteen.isLoaded()) {
                        HashTag_Activity.this.adAtFifteen.show();
                    }
                }
            });
        }
        // The launching intent must carry a "name" string. With none, getStringExtra returns null
        // and toString throws NullPointerException, ending onCreate here.
        this.title = intent.getStringExtra("name").toString();

        backButton = this.findViewById(R.id.imageView2);
        addButton = this.findViewById(R.id.imageView3);
        // Back only finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                HashTag_Activity.this.finish();
            }
        });
        // The store points at the app's private files directory and is recreated, not reused, on
        // every onCreate.
        tagStore = new TagStore(
                getApplicationContext(),
                getApplicationContext().getFilesDir().getAbsolutePath(),
                "custom_tag"
        );

        try {
            // load runs before getTags below, so the list read there comes after the saved data
            // has been read.
            tagStore.load();
        } catch (IOException e) {
            // no saved tags could be read; continue with what the store holds
        }
        // The tag count drives all of custom mode: the length of selectedCards, whether the empty
        // view shows, and whether the add button opens the editor.
        customTags = tagStore.getTags();
        int size = customTags.size();

        // Sized to the tag count. Zero tags gives an empty array, so custom mode shows an empty
        // stack alongside the empty view.
        selectedCards = new Integer[size];
        for (int i = 0; i < size; i++) {
            // Takes the first size ids of allCards; for example, three tags give blue, yellow,
            // rama. Indexing stays in bounds only while there are at most 36 tags, the length of
            // allCards.
            selectedCards[i] = allCards[i];
        }
        titleText = this.findViewById(R.id.textView1);
        hintText = this.findViewById(R.id.textView2);

        // The typeface is loaded from assets and applied only to the title.
        final Typeface font = Typeface.createFromAsset(
                this.getAssets(),
                "fonts/Pacifico-Regular.ttf"
        );
        this.titleText.setTypeface(font);
        this.titleText.setText(title);
        this.hintText.setText("Press the \"+\" button on top to add Custom Tags");
        emptyView = this.findViewById(R.id.empty);
        this.cardStack = this.findViewById(R.id.stackview_main);
        this.cardAdapter = new CardAdapter(this);
        // The adapter is attached while still empty; the cards arrive 200 ms later from the
        // runnable.
        this.cardStack.setAdapter(this.cardAdapter);
        // Pick the card set for the chosen category; position 21 shows the custom tags.
        new Handler().postDelayed(new Runnable() {
            // Runs on the main thread, because the Handler is created in onCreate on that thread.
            // It reads the static position set earlier in onCreate.
            @Override
            public void run() {
                // The labelled block lets an unmatched position leave without calling setCards.
                // Positions 0 to 20 all reach the single setCards call at the end.
                pickCards:
                {
                    Integer[] array;
                    if (HashTag_Activity.position == 0) {
                        array = HashTag_Activity.cardSetZero;
                    } else if (HashTag_Activity.position == 1) {
                        array = HashTag_Activity.cardSetOne;
                    } else if (HashTag_Activity.position == 2) {
                        array = HashTag_Activity.cardSetTwo;
                    } else if (HashTag_Activity.position == 3) {
                        array = HashTag_Activity.cardSetThree;
                    } else if (HashTag_Activity.position == 4) {
                        array = HashTag_Activity.cardSetFour;
                    } else if (HashTag_Activity.position == 5) {
                        array = HashTag_Activity.cardSetFive;
                    } else if (HashTag_Activity.position == 6) {
                        array = HashTag_Activity.cardSetSix;
                    } else if (HashTag_Activity.position == 7) {
                        array = HashTag_Activity.cardSetSeven;
                    } else if (HashTag_Activity.position == 8) {
                        array = HashTag_Activity.cardSetEight;
                    } else if (HashTag_Activity.position == 9) {
                        array = HashTag_Activity.cardSetNine;
                    } else if (HashTag_Activity.position == 10) {
                        array = HashTag_Activity.cardSetTen;
                    } else if (HashTag_Activity.position == 11) {
                        array = HashTag_Activity.cardSetEleven;
                    } else if (HashTag_Activity.position == 12) {
                        array = HashTag_Activity.cardSetTwelve;
                    } else if (HashTag_Activity.position == 13) {
                        array = HashTag_Activity.cardSetThirteen;
                    } else if (HashTag_Activity.position == 14) {
                        array = HashTag_Activity.cardSetFourteen;
                    } else if (HashTag_Activity.position == 15) {
                        array = HashTag_Activity.cardSetFifteen;
                    } else if (HashTag_Activity.position == 16) {
                        array = HashTag_Activity.cardSetSixteen;
                    } else if (HashTag_Activity.position == 17) {
                        array = HashTag_Activity.cardSetSeventeen;
                    } else if (HashTag_Activity.position == 18) {
                        array = HashTag_Activity.cardSetEighteen;
                    } else if (HashTag_Activity.position == 19) {
                        array = HashTag_Activity.cardSetNineteen;
                    } else {
                        // Reached for 20 and above or for a negative value. Position 20 takes
                        // cardSetTwenty and 21 builds custom mode. Any other value, such as 22 or
                        // -1, breaks out and leaves the stack empty.
                        if (HashTag_Activity.position != 20) {
                            if (HashTag_Activity.position == 21) {
                                // tagCount is captured once here and not refreshed; the add
                                // button's limit check uses this same value.
                                final int tagCount = customTags.size();

                                if (tagCount == 0) {
                                    cardStack.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    cardStack.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }

                                // cardIndex restarts at 0 every time custom mode is built.
                                cardIndex = 0;
                                addButton.setVisibility(View.VISIBLE);
                                // Custom mode shows selectedCards, one card per saved tag, instead
                                // of a fixed set.
                                cardAdapter.setCards(Arrays.asList(selectedCards));
                                addButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        // Every tap requests an ad first, whether or not the
                                        // editor opens.
                                        AdHelper.showAd(getApplicationContext());

                                        // With up to 29 saved tags the editor opens; at 30 or more
                                        // only the toast appears.
                                        if (tagCount < 30) {
                                            Intent intent = new Intent(HashTag_Activity.this, CustomCard_Activity.class);
                                            intent.putExtra("custom", cardIndex);
                                            startActivity(intent);
                                            // finish removes this screen, so it is not left below
                                            // the editor in the back stack.
                                            finish();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "You Are not Created Any more Custom Card..!", Toast.LENGTH_LONG).show();
                                        }

                                        // The counter advances after the intent is built, so the
                                        // editor receives the old value: 0 on the first tap, then
                                        // 1 to 5, then 0 again.
                                        if (cardIndex != 5) {
                                            cardIndex++;
                                        } else {
                                            cardIndex = 0;
                                        }
                                    }
                                });
                                // Returns so the shared setCards call below does not run; custom
                                // mode has already set its own cards.
                                return;
                            }
                            // Any position other than 0 to 21 skips setCards, so the stack stays
                            // empty.
                            break pickCards;
                        }
                        // Only position 20 reaches this assignment.
                        array = HashTag_Activity.cardSetTwenty;
                    }
                    // Arrays.asList gives a fixed-size list backed by the static array, so the
                    // adapter sees the same Integer entries the field holds.
                    cardAdapter.setCards(Arrays.asList(array));
                }
            }
        }, 200L);
    }
}
