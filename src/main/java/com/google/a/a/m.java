/*
 * Supplies a fixed set of string constants through static accessor methods; each method takes no
 * arguments, reads no state and computes nothing, so every call returns the same literal text, and
 * the methods can be called in any order and from any thread without coordination. Each value is
 * handed to the caller exactly as written in the source. Any meaning the text carries comes from
 * the code that consumes it, not from anything here.
 */
package com.google.a.a;

/**
 * Declares no fields and no constructor logic, so an instance would hold nothing; all use goes
 * through the static methods. The accessors run from a to z and then A and B, and since those
 * names say nothing about content, a value has to be found by its method name, not by what the
 * text looks like.
 */
public class m {
    /**
     * Returns a string literal, which the Java language interns, so repeated calls hand back the
     * same String object rather than a new copy each time. Identity checks with == therefore hold
     * between calls to this one method, though equals remains the correct comparison for callers.
     */
    public static String a() {
        return "1wtNzS0blzQg2e+eO94gcz+H2IvOAGQmFtzwtVM+doo=";
    }

    /**
     * Holds the longest value as one literal instead of building it at run time. A string constant
     * in a Java class file is limited to 65535 bytes in its encoded form, so growing this literal
     * past that limit stops the class from compiling. The text must be kept character for
     * character, since dropping or changing even one character gives a different string to every
     * caller.
     */
    public static String b() {
        return "sVDVrMphovHsqR34SsqwYUQ/T3XxyY+zJkhVKIxPP1FdeScDfMd1qU94w9LqxtKUSF7PIwPQ/iBlTkKtr5hREBAiiD8It056s8NLH7UuLdjMSP+SMsUId1NA43etKUp1KnFsY/sa7we8/22+tqOdunbkvTsfMJpsCQUoWCbhuWdguymaGJZItk/cGZUK74PrlT5HY99YMs5h0u70maQON0jKucx/ozW1P/4TG5YeAFWlKyv0fKJFJ7Lx851zTzXzTjTYkOmNVUTiMWl4jIDLQ9iu+r+oUFFBNv4+NsxBWYboNmtPUzhvvX5s4KoePanZDqZRVgnl6HHU194dpTilKiJO+bDb5Zn41TI5o8Jholg5AOT7JGnkTGnJcZkkkb7+97pu+UOf+B6MFJ9g1d2fvUJ+BnIzMrZmG7m8fU0Lf/BPQZTrM5Xm+G3PB51D+pyYAGX5uta+7HPH7sym1ZhdADwN5PUN7C1cPicrXMcrPtnjunVVcZH8ySOjSiCcwGTNNhlDhhY0QaqHs4DclVz/MfF16id1LprMKIrcxhwLzONSTCZShtS+jsNSrVZKPK5+lfdIYl6++Ad7KOHy3EJGaTWX6LDfiB729Fi6yQQo6/HF6MbKshawZsxLiURMfgluAnzRkkBT4oskOZwf7GrzTvCtVEbJDqtqviVriDWEWMhwRLwL0lbSDByH9zpj1h8Kfmwi14AKuLrp+zEsFO+S2+88fpwlYNKRxyFoMcMR4laIkSWdRFWCGMee3IxMhoOWMnkDQ43R9bXTM9knthi6c2Z2+64kKNbpk1sdZ8xz+MGUBvrvwPfpMifiW9JbNJ9oES60NhQdGxNaYBmTjlc18o7riKtgB7ibhmTSnLkSthm/IVw6Ueutlh/CtjNlZKlR/VjZS02lcUwdq0q8qYENw0xYoPOYkeVNnp2+tesMri9kXoy2Sc5V/Er7RmITtzavKOPcQ9NJMq1xLRMB9ZXPnOn5qEDBsokvqIRrw8LEutmx7XEYcOFEZLZQ1xf8H6fHkjosKdyABi1pkHaDUjARkbBUYAWP7dzxhszpnw4r+wmniQ4h5TrAykUsxPdXKyA+rrEOvE9x3AFwCEXui4Xj/P3yOuJZbse+W+t8Q25s8vpebnTgMAWuwmYQW4YJMheYn4T9Nus/tv3EGigu6FiqKkosmU9v1zc3L+rRCBYDvRHJ5ZKplhPEcGnLABVRdHV+P3EBbrBvQUWDKB6QE3XRFTrB+mEC3347099KZTIxGfuithh5r65BPc/juO+Z802BPMfh4cz/AoTSo3BvxBwyB6F7uv/H8cC6JW8khOXIyg3tuYNtuq3DTH0JNmqAhKqg8FXfzbS4SwucQFWVwpSaBuF8U34tygyFil8rIkrUDiEp6ciBYL8ud94FSC92uv7+d2Fwg/6J2JRPe2vscCr0uFEjF1Is/YqzTzcJfDdP4xApfMxERCsUkK+Y7gCd2MEGREg5qUz2cEyATpOow/1G22KRT8Uasp91lfotOYbHZ7YTQVjzjR/rPfSCDrqI6Au8wDNZBFkwgCHSK7xrqhoJHS9oBjPPqvCQ4n1F4+Ak3bDPQEJu6nU+YR0aaxnzfZnioKIckkeca+kUjIajfvTtT8Kl2qSrKqAaOTVKX+4tsGj7pLm9iOSEZB/7oNvquRznFuGfLPI3AXKI8WZzQl1RhgxP2eE/xrAFntPsAw5hJygFf0plncOAVIPWVRaAKN5qhlKKQL2J5DaKQJno2SwtsSfnjVs2zw4pWsqdj+YXS6dY9YSP6NJ+PFfoWHLiX6cYo5ZZsMqKyET+QIPk5369dSY+SrrnpobQaxs4uPJovCcZSSuVdeQSDaq5FpniYExpQRdvgsFmcnSEa9ZA7g/PE7+xcjYjDtOf2f2znTaKBWAV7VzPcMqEWS1kfIjdO9oXSSA011Ts2mp2gsCQCFB3TXeYh/3kQdt373Q0vI2GyNnv/Zr7fyggrPhLpGwX3m4O0W0LLQB2uCOeM/brHniRdDY8I7lWcFg/OphD0BnZU51CK7mcRBUxNenLsGNQYkaWtVJgfutGq6qF8rDSo5oxJTF119nFMotiD9INNKV4uEXjZJMeqi3CoromzUOxgyhBEmBG6Utun5LNA09NHci++qCZXG/OivZWLpy9mGV5eKtmpaQUioZYFWGFeRHJq9kJC3UJ7HYg92swkWlwNW6uS/Nnih5BbqHaqdQ3BYkhbnn6fRVzRagxxg4/DvuNpnEEi2sKPps44hSsk8iEk1xuQlQsQeBQXURDEV8f3/lU6FDM50AsqWdY7VpEgQdUwuiXMm6N30E9upD8TSrZ8e3ojRMOZicUhdgVC2kznabpxpPJoL/2IlboAnheXHl6/n/p/Lsfvx9cajFiIq+cB1f4T8oIUXXDZbnANw/vVEPHl5MEVCAD3c30aa2kWksUWP8uxixaKY0tWevYSfck8wZWRWeHOYKdLIxUSkXlnzoOXHcIIQOqnm3gkOms7xmpnNDm73x4sNj+YRt0lE1JN6S7OCEs2ZFs6KZjlM86CX9E61L8CjtJIsUiesHd90H4xjsZmYw/mBs7vXVqADSMy8V5g2dUXqiln7pA+NLjucdh50QU6dhdfcSbzZz6p5bVCOvVZ2pOs3xteprN4yGewI63Crr3egwTojvnbZ1mfV+NX951Te/WCRXqiw7uDgmIDmR8YsaCEU6qDnglaOy1S8AvBQ/M2ArXwdH+j8pPo+YJH8qjzfVvbMONg7PJrvOCwElCwB39QlnRs/RypmmdPxQoSRCDEUEl9dn9aTSv0pE6rqsRQlXLxLZ/K+rZtnxsANMaXTCT71x4qzoCjhI/960WNgTS5eDlMIbmWFGArRZCesxBBPL2miseppZK0BfBvRDO3XaKTub4jG4E15bw2n5Vy593CEQ6dakawXJw0j2ULCAjShlnK6s4SbqjfUWkxuNAKp7ptXeZIjJWsmYpwQnUsmyGLQKgt9ksLjNR5cTeT00hRHkyZZEDiZk86sss/RhB2dIiCRoA9brd+mV+C7PPDSrmOwXzs3V/ZqnE1FydxWN6lQG5uv6zp7WSGEm8ewYzlgxD/4Vmq8kid0GXiXQ6Hu5E92p3jkHjdhJE4pMjK+GyKOjx6BHf73Q2teoXG3K+jhHX6MxPXlIRWjGNrAxpfTpHGOluOou/SncPIipxNJ36V/Y8orM9y2Ku51UTE3lQ2qkXNAzGuNsorkHczoIX6DIrn29wDY0uSlTTAVMpae7gYVcEWBJr62EUd6Z5jRtUHhpnxPpPd2Gs/fYwdL9RPU39j4u3GtxWKsht3MHq8ANv5R/SmBmbV4m2HnWRtoduFA4V+3x7GWiiDK+/Vep+6jJpeqd1jBJKDCSXQGszSIaydZxw8kCrPBOwqQHBqx0AMiJlXZqz4TL1wIuyf0O0wOC7OE5znnszh/edqTCIRWYzF+nbz7Tg1k2iaVEKamtfCBWBRgyxg7KjGk4CDSBTsigfJiJEJHE2hVZ1RjL2lzibRKqXj0Wm7H054bYGlHxcfZGjfv9KTJzKMyt24vuu7GKhctN7qDIoCmnWHZR55BkBTVcOLxavOBtAX7bHSYRPMOhq0dcyE5gsl1fpTJ8edV2uMBsmw2blqVrTlcxGVuL7bR+tCP/HAmmvfrR0pSf51bnMcYLb4uj4yz5noHhnTReiVfAjQZnRjLUjIQvrIY2zk/dp+WMbnyq746yO+nrTOIRe4DQJVXqmk3GzewfAYgKw70oHfRwcpa1MlBjymDu06a9xorWCcSGhzmXYL+EunwEdL2GTiyYdNcdy7gl78Vivg/G4UcaHd79YOKnbaB11+2n2uxVXWzSuukLGq7kvkUECgsyf1fbLBCwjkxBPRlH88cTnDlYCnTYy60Vjb70lVXI1Q+Kh4NAOW0xjRf+VlNksXOILxA+Yg3JCGLG6ymPzmz3vwLNc5cuc95PROkaPZRfG1Y0KbScrTXvYhItjw1zsiAtVlWtwtT1UDBAoOzhKG/Qv+ZRt6vQ3NLnBjGe+hV7Y3i0vuivu9YVPsfr6+03+d//wxUoQNF/CppCfv3y99CArIgGQ81YEkKbyzAkAfrl5Y2Oq6hnroGYBXHYsipMTHZvuMf1P7yk+97cGVOPlw6CDQ/xjS/0hh7k7JU6bF+DUxPLRo1qssv/scdvQxxqaZcQ7grYza6wmWk7dy07eX02nV6T8CeeuRbb3evhipTsMI0po/bnwDYiFl6F/TCzhW/vN9teSPoHlKJ2l6o+Hn1TiBZxh+/yYVqIeRthCmYPZHwpP7EeFjn3JbASUV06U00TahLn3bj52dMoSYwgZUD6kaufXibFAUGCmErkMeVV4ebOgD6NFlEAQGqld5LiRIthIW8lrcFxgekInTJa1OY2rx2OVgWtkYcGSJrjCJadhgIOZ2Ri4bhXOSLWUpBSWp4qn1WABEe8YxXsmW/v8RY3z4aVlo/aK4rnEbB5E9Ho+65rfBH4el3z4KYHZedojVv9+pFs1U569AiJgHmu4aXkEB4P1gF93+yc14hvflGmRuO6WeGo3McYmjsRtDcCv1Q1pgUpX+s6HkcR3uCIpu1hJi8M5/tRlkZXsiZUuq+N8NwND0KJM6+eVrjutjDNXHpEh0Kmvi6RqV315MP9q31OvVGsMxyBBexhTrodUbUsgNB+WATI1mNZDUfs9c9zt5Vk33NN7EYFjs8Ul0QpkFsQnOWPihPZtBuzwyFVt2ifiWcqeBYnulDqHgmWQc4bLdM7/IgM5A/IOuzOJiCdSeUsrBRNHo6xA2V3M+MW3xsuO69oznBH5ZRj8DBvPbBvEU7nRzhKkpbdW4Y2EaRzX70TOAZxLMqNzMEs0DxY4PmX+zpOILpbaZFg5Bl/7ZSXbVxREXXRHu75zshNV/DRngYG5LCoAbFVvh6bx6EuzUYxHfwCP3ZIgN829xwdGKES4HfgzazyOSdMAD47NLBy3tcjilpLsfvEq2mECZDXYZLG/LJ3v+CRIh9IpJ+K/gGHO27dgED6U+bvdy8bbDWH+gVD9jmnly8icGB8iRwfZQT7EnnrKb+nn4HRTrVgI70cJuj++a7PqSIail4UVvDVkG2gwbDfBD0i6LD1ESnd91URaGU+tx1jbzxWoAYr5JeNFBJTPpRRrL+9EKpOw0Oc4WucRGpy+KL350VZ8zzi3kqb6Ti9mianCOpPXzwW3Eia0h4gxPd5uQogv+faxN1M49olaCeBQnJ/QZdeYIfegOS2Q3NHcrYQIrwp19HXUBpeR/Qv4yZQ1kT5Y3Usjc2TauyPIWBczvB7C43A4Y7GXkPRLtndZPL/teBcbkX2ttLqQpbMmBOi70JjdChZTrRZB38YlugS9PT77vynCa1zS6ZwiOjj+ueORr8X+bMIX5YjJ8wx7JLeNCbh1Vjyy6sqUDJI++Uxi3/xXiIGZj8/QjTFrWW5butkSfkvOoVCwagKeJE3O+p2aIpGl3DXvclN+xiowDVmy6ThmvISreC7lwBvAA3nTyVaABwIkhfx08l/HNieUGbgnAJmUeiGxlqZxlMQ9hlb2Ba4C8D4eisutDvkzJnRMk/wTuE9qGCASuEcB6k+R3TU0nYMgc7UpoP2wcM1N1EFI6Av8COe6D7I6/ojuRciBg72D7pxpkbbR4zSS+Q+2MJv6bLDBsAFJ3pbew5rIEVkyUBz/NSDSZ2w8wGOM3kTpoxokf0g26ZBNpy4ln50WNEHl7eA4cq/uv6U19xfO7xiFubPBgTyo2cJ111rH+TDIWX+T48QcyitEZQiqCj2aQFQE0KltRnH2DXkLLmQGY0elKYUQOElpw03PUT8kX2xP3zmk7PCSZ957uXcyxMNwWQmNSgD6Mk+prDuUNBLJdAsiZBfG2EWwHkxvn0Rd6s5DfQxS515mJZVDFLpxmoCPF2ezIC1b6riV4B5TGhCD158hWPQNo67TEpFEzcW890GhkEWjqRg0SOMsorzl44r+rKvi8u091XFP0m9PWN9O+4eAJ4en+IDqPWyFEmzBbz903aj/NUJsxCVzYzF2wF0KHupcBQea9MiQDXbu1cxIznzXvC+Mthib5DHUfsb1nLKxDbC50idGggQAkhTVml2Q0JE+wo/UaKfjJ+ecMJyRG7wpCYYVw9CM03SEjDo1bsfcb9/o9QIzr/Kxiy3X7/BQ6kLycQnlUx8EHBxOFqVi22IwM2d/Lu8zCfnRe9cf54FLhA+T7FyO47G6ywgAlwexvB3MDDksQzWJeoo2xauSPwcEvvAjXalb3Z3DLDJr6cv4eGOzLgaVPyg8JrCcA8K5XlNJNEKkL3DbmHsRjjT8GD7YiEni0SDs9ozYiPzwHlzDfyWhEC/MSx8N4PzkX5y3KWm+/sof+ys6vvc+0b6yzNPxseWqmrm9QN4x4XFCKJIC7Y/Pjyp9ELMedJSaN1xrYJX1OaRtkR/8Kg==";
    }

    /**
     * Follows the same shape as the other accessors: a single return of a constant, with no
     * branching, so this method has no null, empty or failure case to handle.
     */
    public static String c() {
        return "Dpt0hlzOR4abuDBqn5yREUJ0xWr2Fb+RFLNZ1LAqOK/kOETJxk+U4k9dI4r061VQ";
    }

    public static String d() {
        return "fQdhAPdAmT2c3rhk6HWcn5oOmzw6r3354OK/atzK5Dc=";
    }

    /**
     * Like every method in the class, this adds no processing of its own; any decoding, parsing or
     * checking of the returned text happens wherever the value is used.
     */
    public static String e() {
        return "l2MiuAlFHD+plQwCJ/cE8pCnGaAcocyNuNmYzAFEFNBOO0jFtooBcTfxQFSaNRnK";
    }

    public static String f() {
        return "5YdMI+JnZlwXv69Q4R5gjO903Jyyk1uQM8r95qjBYcw=";
    }

    public static String g() {
        return "Zok76H09fXd9GbwhJqJiN56Q10Bl6TE7qzFhX0HbVNoK/iEWatGLJPrmunhM6KND";
    }

    public static String h() {
        return "CeWjl4Rse+K3Y79qaFQmXcZ1qJABCJl7LIQbe+5VoKA=";
    }

    public static String i() {
        return "i/u8phHYPI0QK/j9cREb7eY/oqLi16pVJlPs+C0fGg4IoNF8Tt1dfrB2AEXsxCBM";
    }

    public static String j() {
        return "Ww/wFOSjjadzwLHk0UWPDMPEMdvwvSTvuFEKuyfOFmA=";
    }

    public static String k() {
        return "UhnH0/xkMyajNFcvSrjUMoyx3uPL5sZVc0NCKItfX4zchc98+VqZaQ+v0tDXFWLD";
    }

    /**
     * Methods with uppercase and lowercase letter names share one namespace in Java only by exact
     * case, so l() here and a possible L() would be distinct methods.
     */
    public static String l() {
        return "+/9IqDk6OLvmIiFsKlvTEByhY6Zmae5t/o/6R2APTZc=";
    }

    public static String m() {
        return "jO+RixlYihKuLlepVa2MRMbqbMkjIa0k50WtCiWm/N3bZSBsBs0VSjY8xayaaFrm";
    }

    public static String n() {
        return "7OsOIEVw97JMQwpEp3gXiLAkk4zNgUwrLdy/ejOwCH8=";
    }

    public static String o() {
        return "In8LNcE1Ixb8Jpxgm/w0TbT79VJPiKUbV46qK/vBU40K5CKBFzqRwqmKyKaozoWA";
    }

    public static String p() {
        return "dP+URE9FTzHh/MkfqnRYyQDHOwtvcOmVBU7ScC8pjr4=";
    }

    public static String q() {
        return "FbgsrRKB/ctzEiLDUmL/NEHZiuy8nXTE0/Lp0q3tvdAVIjVIOe3hFiGUVbMPsZbD";
    }

    public static String r() {
        return "gd5p5ae3gg6RGtwMQCv0hIO9ny7JhhS7tIAJXcaYIkI=";
    }

    public static String s() {
        return "lWrQa1WrldNOvnAkWwQYrSETMKsMJk1jvCLpxmLdbH5Hxy6ICIdLXM8Ay1TRjbIP";
    }

    public static String t() {
        return "DKbNIFuu29jnXlZ/RqkgnjuDVoi+NgxwYV0NnCwyL/o=";
    }

    public static String u() {
        return "nhbzMoWJdbacBZ4nu41IFsv7yvQK9GGuA2cRwGUd80zppzE749noWBMtKsrvYsWZ";
    }

    public static String v() {
        return "IQSgKsD9S8eYjuOThcEw0GTMy53yVdVsilgDHvJo7TM=";
    }

    public static String w() {
        return "E2/JsR4bHw/tPtxGauqfxzJshHNX8WFMkltM2tBYPS17/xyhWmu2FQpfiV2Ly0WQ";
    }

    public static String x() {
        return "ttXauT/xOEkh40rtkg72sT7fCvvaa/pzhPeMvZhTWw0=";
    }

    public static String y() {
        return "k6OYX6jUVNN8CYdq1Ef14GOUXWVYSDEWYJM+YMpnDW29W1UhrDl2LzMOrVTwUk0E";
    }

    public static String z() {
        return "ElIiUY1AOzUhKbmMym5vlY2BYBs2E2mx/miI0dZ/PXM=";
    }

    /**
     * Uppercase names begin here because the lowercase letters a through z are already used by the
     * earlier methods; a new accessor has to pick an unused name to avoid clashing with them.
     */
    public static String A() {
        return "TD4nJZj5h8nQbqSSHJMsv6Ij0CjBekJRGFCmBKLB3kK5CYqseY0QQ+fF4Ca4CFyL";
    }

    /**
     * The last accessor in the class; like the rest it returns its literal unchanged, so editing
     * or removing it changes the value seen by every caller that refers to B().
     */
    public static String B() {
        return "s+BNBOoVjIiZOvf85rl2rSdyUBm1UbC9uPuc+dLPC7Q=";
    }
}
