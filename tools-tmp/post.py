# Adds isLastPage() beside isLast() in the page beans (the list screens read both names).
import re,glob
for p in glob.glob('src/main/java/com/selnolia/sonymusiclibrary/bean/*.java'):
    s=open(p).read()
    if 'public boolean isLast()' in s and 'isLastPage' not in s:
        s=re.sub(r'(\n(\s*)public boolean isLast\(\) \{\n\s*return last;\n\s*\}\n)', lambda m: m.group(1)+'\n'+m.group(2)+'/** The same flag, under the name some screens read. */\n'+m.group(2)+'public boolean isLastPage() {\n'+m.group(2)+'    return last;\n'+m.group(2)+'}\n', s)
        open(p,'w').write(s)
